/*
 * Holds the `iron` settings read by the plugin's tasks; Gradle implements the abstract properties,
 * and the constructor sets defaults: version `latest`, directory `run`, 512M–2G heap.
 */
package xyz.dranovio.mspl.iron

import org.gradle.api.provider.ListProperty
import org.gradle.api.provider.Property

abstract class IronExtension {
    boolean enableGui = false
    boolean rebuild = false

    IronExtension() {
        version.convention('latest')
        dir.convention('run')
        runArgs.convention(['-Xms512M', '-Xmx2G'])
    }

    abstract Property<String> getVersion()
    abstract Property<String> getDir()
    abstract ListProperty<String> getRunArgs()
}
