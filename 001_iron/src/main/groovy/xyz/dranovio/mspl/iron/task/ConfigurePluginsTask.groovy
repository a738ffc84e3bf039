/*
 * Copies the project's jar task output and every file in the plugin configuration into <dir>/plugins
 * under the project directory, creating that directory first when it is missing.
 */
package xyz.dranovio.mspl.iron.task

import java.io.File

import org.gradle.api.DefaultTask
import org.gradle.api.provider.Property
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.TaskAction

abstract class ConfigurePluginsTask extends DefaultTask {
    
    @Input
    abstract Property<String> getDir()
    
    @TaskAction
    def run() {
        def dir = new File(project.projectDir, dir.get() + File.separatorChar + "plugins")
        if (!dir.exists())
            dir.mkdir()

        project.copy {
            from project.tasks.jar
            from project.configurations.plugin
            into dir
        }
    }
}
