/*
 * Tests the Iron plugin through IronExample's project and run helpers, checking the defaults that
 * applying sets, the dependencies afterEvaluate adds and the files each spigot task leaves.
 * placeBuildTools puts the jar holding stubs.BuildTools at Iron.BUILDTOOLS_PATH once, and
 * removeBuiltJars clears built jars before every test, so each test starts with buildTools still
 * to run. Because run walks task dependencies first, asking for runServer also runs buildTools,
 * configureServer, jar and configurePlugins.
 */
package xyz.dranovio.mspl.iron

import static example.IronExample.project
import static example.IronExample.run

import java.nio.file.Files
import java.nio.file.Path

import org.gradle.api.Project
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

import stubs.BuildTools

/**
 * Runs the plugin as the example joins it. The build points user.home, here and in the java
 * processes that the tasks start, at target/test-home, where the stand-in is the BuildTools jar.
 */
class IronTest {
    static final String VERSION = '1.21.4'
    static final Path HOME = Path.of(System.getProperty('user.home'))
    /**
     * Where buildTools leaves its jar; later tests compare against it or overwrite it to prove a
     * task skipped.
     */
    static final Path SPIGOT_JAR = HOME.resolve(".iron/jars/spigot-${VERSION}.jar")

    @TempDir
    File projectDir

    @BeforeAll
    static void placeBuildTools() {
        // Guards the setup below, which copies into and deletes under user.home, from touching a
        // real home folder.
        assert HOME.endsWith('test-home'): 'run through Maven, which points user.home at target/test-home'
        assert Iron.BUILDTOOLS_PATH == HOME.resolve('.iron/buildtools.jar')
        Files.createDirectories(Iron.IRON_PATH)
        // The code source location of BuildTools is the jar that holds it; REPLACE_EXISTING lets
        // repeated runs overwrite the copy.
        Files.copy(Path.of(BuildTools.protectionDomain.codeSource.location.toURI()), Iron.BUILDTOOLS_PATH,
                java.nio.file.StandardCopyOption.REPLACE_EXISTING)
    }

    @BeforeEach
    void removeBuiltJars() {
        // Clearing both makes every test run buildTools for real and resolve spigot and
        // craftbukkit only from what that run produced.
        [Iron.JARS_PATH, HOME.resolve('.m2')].each { it.toFile().deleteDir() }
    }

    Project runTask(String task, Map<String, String> settings, List<String> jars = []) {
        // Map plus puts the right side last, so a test's own version setting overrides VERSION.
        def project = project(projectDir, [version: VERSION] + settings, jars)
        run(project.tasks.getByName(task))
        project
    }

    @Test
    void 'applying adds java, the iron defaults, mavenLocal, the plugin configuration and the spigot tasks'() {
        // No task runs here, so everything checked comes from applying the plugin and from
        // afterEvaluate.
        def project = project(projectDir, [:])
        assert project.plugins.hasPlugin('java')
        def iron = project.extensions.getByType(IronExtension)
        assert [iron.version.get(), iron.dir.get(), iron.runArgs.get()] == ['latest', 'run', ['-Xms512M', '-Xmx2G']]
        assert !iron.enableGui && !iron.rebuild
        assert project.repositories*.name == ['MavenLocal']
        assert project.configurations.findByName('plugin') != null
        [buildTools: [], configureServer: ['buildTools'], configurePlugins: ['configureServer', 'jar'],
         runServer: ['configurePlugins']].each { name, dependsOn ->
            def task = project.tasks.getByName(name)
            assert task.group == 'spigot'
            // Compared as sets because the order of dependencies is not part of what is tested.
            assert task.taskDependencies.getDependencies(task)*.name.toSet() == dependsOn.toSet()
        }
    }

    @Test
    void 'afterEvaluate adds spigot and craftbukkit for the version and they resolve from mavenLocal'() {
        def project = runTask('buildTools', [:])
        def snapshot = "${VERSION}-R0.1-SNAPSHOT"
        assert project.configurations.compileOnly.dependencies.collect { "$it.group:$it.name:$it.version" } ==
                ["org.spigotmc:spigot:$snapshot", "org.bukkit:craftbukkit:$snapshot"]*.toString()
        assert project.configurations.compileClasspath.files*.name ==
                ["spigot-${snapshot}.jar", "craftbukkit-${snapshot}.jar"]*.toString()
    }

    @Test
    void 'buildTools builds the spigot jar, skips when it exists and runs again with rebuild'() {
        runTask('buildTools', [:])
        assert new java.util.jar.JarFile(SPIGOT_JAR.toFile()).manifest.mainAttributes.getValue('Main-Class') == 'stubs.Server'

        // Overwriting the jar with 'old' shows whether the next run rebuilt it: unchanged means
        // buildTools skipped.
        SPIGOT_JAR.text = 'old'
        runTask('buildTools', [:])
        assert SPIGOT_JAR.text == 'old'

        // 'true' becomes true through toBoolean in project, which forces the build despite the
        // existing jar.
        runTask('buildTools', [rebuild: 'true'])
        assert SPIGOT_JAR.bytes != 'old'.bytes
    }

    @Test
    void 'configureServer copies the spigot jar into dir as server jar and leaves an existing one'() {
        runTask('configureServer', [dir: 'server'])
        def serverJar = projectDir.toPath().resolve('server/server.jar')
        assert serverJar.bytes == SPIGOT_JAR.bytes

        // An edited server jar that survives the rerun shows configureServer never replaces an
        // existing one.
        serverJar.text = 'mine'
        runTask('configureServer', [dir: 'server'])
        assert serverJar.text == 'mine'
    }

    @Test
    void 'configurePlugins copies the project jar and the plugin jars into the plugins folder of dir'(@TempDir File jars) {
        def extra = new File(jars, 'extra.jar')
        extra.text = 'extra'
        runTask('configurePlugins', [dir: 'server'], [extra.path])
        // The project jar is named after projectDir because project builds with
        // withName(dir.name); the default run folder must stay absent once dir is set.
        assert new File(projectDir, 'server/plugins').list().toList().toSorted() == ['extra.jar', "${projectDir.name}.jar"]
        assert !new File(projectDir, 'run').exists()
    }

    @Test
    void 'runServer starts the server with the runArgs and nogui, and without nogui when the GUI is enabled'() {
        // The task's server output reaches System.out, so it is captured here; restoring in
        // finally keeps a failing task from leaving stdout redirected.
        def output = { Map<String, String> settings ->
            def stdout = System.out
            def buffer = new ByteArrayOutputStream()
            System.out = new PrintStream(buffer, true)
            try {
                runTask('runServer', settings)
            } finally {
                System.out = stdout
            }
            buffer.toString()
        }

        def noGui = output([runArgs: '-Xms64M,-Xmx256M'])
        assert noGui.contains("Server stand-in started in ${new File(projectDir, 'run')}")
        // runArgs is split on commas, so the two options reach the JVM as separate list entries
        // after any others.
        assert noGui =~ /JVM options: \[.*-Xms64M, -Xmx256M\]/
        assert noGui.contains('nogui: true')
        assert noGui.contains("Plugin: ${projectDir.name}.jar")

        assert output([enableGui: 'true']).contains('nogui: false')
    }
}
