/*
 * Makes one directory at a path unless something already exists there.
 */
package xyz.dranovio.mspl.iron.util

import java.nio.file.Files
import java.nio.file.Path

class Utils {
	static createDir(Path dir) {
		if (Files.notExists(dir)) {
			// createDirectory builds no parent directories, so the parent must already exist.
			Files.createDirectory(dir)
		}
	}
}
