/*
 * Gradle plugin wiring a Spigot dev-server workflow: it adds the Java plugin, an `iron` extension,
 * local Maven, a `plugin` configuration and four `spigot` tasks chained as buildTools,
 * configureServer, configurePlugins (also after jar) and runServer. Tasks take their settings from
 * the extension, and after evaluation the version becomes compile-only Spigot and CraftBukkit
 * dependencies.
 */
package xyz.dranovio.mspl.iron

import java.nio.file.Path
import java.nio.file.Paths

import org.gradle.api.Plugin
import org.gradle.api.Project

import xyz.dranovio.mspl.iron.task.BuildToolsTask
import xyz.dranovio.mspl.iron.task.ConfigurePluginsTask
import xyz.dranovio.mspl.iron.task.ConfigureServerTask
import xyz.dranovio.mspl.iron.task.RunServerTask

class Iron implements Plugin<Project> {
    /**
     * Shared locations in the `.iron` directory under the user's home.
     */
    static final Path IRON_PATH = Paths.get(System.getProperty('user.home'), '.iron')
    static final Path BUILDTOOLS_PATH = IRON_PATH.resolve('buildtools.jar')
    static final Path JARS_PATH = IRON_PATH.resolve('jars')

    @Override
    void apply(Project project) {
        // Applied first so the `jar` task and `compileOnly` configuration referenced below exist.
        project.plugins.apply('java')
        def ext = project.extensions.create('iron', IronExtension)

        project.repositories.mavenLocal()
        project.configurations.create('plugin')

        // Registration is lazy, so each closure reads the extension when its task is realized
        // rather than at apply time.
        project.tasks.register('buildTools', BuildToolsTask) {
            group = 'spigot'
            description = 'Download and run BuildTools'

            version = ext.version
            rebuild = ext.rebuild
        }

        project.tasks.register('configureServer', ConfigureServerTask) {
            group = 'spigot'
            description = 'Configure a Spigot dev server'
            dependsOn 'buildTools'

            version = ext.version
            dir = ext.dir
        }

        project.tasks.register('configurePlugins', ConfigurePluginsTask) {
            group = 'spigot'
            description = 'Configure dev server plugins'
            dependsOn 'configureServer', 'jar'

            dir = ext.dir
        }

        project.tasks.register('runServer', RunServerTask) {
            group = 'spigot'
            description = 'Configure and run a Spigot dev server'
            dependsOn 'configurePlugins'

            dir = ext.dir
            runArgs = ext.runArgs
            enableGui = ext.enableGui
        }

        // Deferred so a version set in the build script is seen; with the default `latest` this
        // adds `latest-R0.1-SNAPSHOT`.
        project.afterEvaluate {
            def apiVersion = ext.version.getOrNull()
            if (apiVersion != null) {
                apiVersion = apiVersion + '-R0.1-SNAPSHOT'

                project.dependencies.with {
                    add 'compileOnly', "org.spigotmc:spigot:$apiVersion"
                    add 'compileOnly', "org.bukkit:craftbukkit:$apiVersion"
                }
            }
        }
    }
}
