/*
 * Launches server.jar with java in the configured directory, adding user JVM arguments and, unless
 * the GUI is enabled, nogui.
 */
package xyz.dranovio.mspl.iron.task

import org.gradle.api.DefaultTask
import org.gradle.api.provider.ListProperty
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.TaskAction

abstract class RunServerTask extends DefaultTask {
    
    @Input
    abstract Property<String> getDir()

    @Input
    abstract ListProperty<String> getRunArgs()
    
    @Input
    boolean enableGui
    
    @TaskAction
    def run() {
        def runDir = dir.get()
        project.logger.lifecycle("[iron] Starting server from directory $runDir")
    
        project.exec {
            workingDir(runDir)
            def args = ["java"]
            // runArgs go before -jar so java treats them as its own options. For example, runArgs
            // [-Xmx2G] with enableGui false gives java -Xmx2G -jar server.jar nogui.
            args += runArgs.get()
            args += ["-jar", "server.jar"]
            if (!enableGui) {
                args += "nogui"
            }
            commandLine(args)
        }
    }
   
}
