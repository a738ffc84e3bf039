/*
 * Does Gradle's part for the Iron plugin, as Gradle is not to be had here: builds a project on a
 * folder with ProjectBuilder, applies the plugin by its id, sets the `iron` settings, adds plugin
 * jars, fires afterEvaluate and runs a task after the tasks it depends on.
 *
 * Usage: IronExample <project folder> <task> [version=V] [dir=D] [enableGui=true] [rebuild=true]
 *                    [runArgs=-Xms256M,-Xmx1G] [plugin jar ...]
 */
package example

import org.gradle.api.Project
import org.gradle.api.Task
import org.gradle.testfixtures.ProjectBuilder

class IronExample {

    static void main(String[] args) {
        if (args.length < 2) {
            System.err.println('Usage: IronExample <project folder> <task> [setting=value ...] [plugin jar ...]')
            System.exit(2)
        }
        def rest = args.drop(2) as List<String>
        def settings = rest.findAll { it.contains('=') }.collectEntries { it.split('=', 2) as List }
        try {
            def project = project(new File(args[0]).absoluteFile, settings, rest.findAll { !it.contains('=') })
            println "[example] compileOnly: ${project.configurations.compileOnly.dependencies.collect { "$it.group:$it.name:$it.version" }}"
            run(project.tasks.getByName(args[1]))
            // resolved after the task, as the spigot jars exist once buildTools has run
            println "[example] compileClasspath: ${project.configurations.compileClasspath.files}"
        } catch (Exception ex) {
            ex.printStackTrace()
            System.exit(1)
        }
        // Gradle's services leave threads running
        System.exit(0)
    }

    static Project project(File dir, Map<String, String> settings, List<String> jars = []) {
        def project = ProjectBuilder.builder().withProjectDir(dir).withName(dir.name).build()
        project.pluginManager.apply('xyz.dranovio.mspl.iron')

        def iron = project.extensions.getByName('iron')
        settings.each { key, value ->
            switch (key) {
                case ['enableGui', 'rebuild']: iron[key] = value.toBoolean(); break
                case 'runArgs': iron.runArgs.set(value.split(',') as List); break
                default: iron[key].set(value)
            }
        }
        jars.each { project.dependencies.add('plugin', project.files(it)) }

        // project.evaluate() needs a Gradle installation; this fires the afterEvaluate listeners
        project.projectEvaluationBroadcaster.afterEvaluate(project, project.state)
        project
    }

    /** Runs the task's actions after the tasks it depends on, each task once. */
    static void run(Task task, Set<Task> done = new HashSet<>()) {
        if (!done.add(task)) return
        task.taskDependencies.getDependencies(task).each { run(it, done) }
        if (task.name in ['compileJava', 'processResources']) {
            println "[example] $task.path skipped: it needs a Gradle installation"
            return
        }
        println "[example] $task.path"
        task.outputs.files.each { it.parentFile.mkdirs() }
        task.actions.each { it.execute(task) }
    }
}
