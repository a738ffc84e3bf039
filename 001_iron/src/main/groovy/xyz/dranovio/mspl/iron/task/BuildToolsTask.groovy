/*
 * Builds the Spigot server jar for the configured version by fetching the BuildTools jar once and
 * running it with java, writing output into the shared jars directory that ConfigureServerTask
 * copies from. Later runs are skipped unless rebuild is set.
 */
package xyz.dranovio.mspl.iron.task

import java.nio.file.Files

import org.gradle.api.DefaultTask
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.TaskAction

import xyz.dranovio.mspl.iron.Iron
import xyz.dranovio.mspl.iron.util.Utils

abstract class BuildToolsTask extends DefaultTask {
    
    private static final URL BUILDTOOLS_URL = new URL("https://hub.spigotmc.org/jenkins/job/BuildTools/lastSuccessfulBuild/artifact/target/BuildTools.jar")
    
    @Input
    abstract Property<String> getVersion()
    
    @Input
    boolean rebuild
    
    @TaskAction
    def run() {
        def versionString = version.get()
        // Skip unless a rebuild is forced or the spigot jar is missing
        if (!rebuild && !Files.notExists(Iron.JARS_PATH.resolve("spigot-${versionString}.jar"))) {
            return
        }
    
        project.logger.lifecycle("[iron] Downloading/running BuildTools for version $versionString")
    
        Utils.createDir(Iron.IRON_PATH)
        Utils.createDir(Iron.JARS_PATH)
    
        // The BuildTools jar is downloaded only when absent, so a forced rebuild reuses the cached
        // copy rather than fetching the newest build.
        if (Files.notExists(Iron.BUILDTOOLS_PATH)) {
            Iron.BUILDTOOLS_PATH.withOutputStream { out ->
                BUILDTOOLS_URL.withInputStream { out << it }
            }
        }
    
        // The process runs inside IRON_PATH and writes its output to JARS_PATH, the same directory
        // the skip check above looks in.
        project.exec {
            workingDir(Iron.IRON_PATH.toAbsolutePath().toString())
            commandLine('java', '-jar', Iron.BUILDTOOLS_PATH.toAbsolutePath().toString(), "--rev",
                    versionString, "--output-dir", Iron.JARS_PATH.toAbsolutePath().toString())
        }
    
        project.logger.lifecycle("[iron] Done")
    }
}
