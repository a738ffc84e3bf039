/*
 * Places a server jar in the configured run directory by copying the Spigot jar for the chosen
 * version out of the shared jars directory. An existing server.jar is left untouched, so changing
 * the version later does not replace it.
 */
package xyz.dranovio.mspl.iron.task

import java.nio.file.Files
import java.nio.file.Paths

import org.gradle.api.DefaultTask
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.TaskAction

import xyz.dranovio.mspl.iron.Iron
import xyz.dranovio.mspl.iron.util.Utils

abstract class ConfigureServerTask extends DefaultTask {
   
    @Input
    abstract Property<String> getVersion()
    
    @Input
    abstract Property<String> getDir()
    
    @TaskAction
    def run() {
        def dirPath = Paths.get(project.projectDir.toString(), dir.get())
        def serverJar = dirPath.resolve("server.jar")
        if (Files.notExists(serverJar)) {
            // An unset version falls back to spigot-latest.jar, and Files.copy throws if that
            // source jar is absent.
            def path = Iron.JARS_PATH.resolve("spigot-${version.getOrElse("latest")}.jar")
            Utils.createDir(dirPath)
            project.logger.lifecycle("[iron] Copying server jar from $path to $dirPath")
            Files.copy(path, serverJar)
            project.logger.lifecycle("[iron] Done")
        }
    }
   
}
