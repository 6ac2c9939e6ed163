/*
 * Instance wrapper over File existence, length and construction calls.
 */
package app.sdk;

import java.io.File;

class FileSystem {

	public boolean exists(File file) {
		return file.exists();
	}

	public long sizeOf(File file) {
		return file.length();
	}

	public File newFile(String name) {
		return new File(name);
	}
}
