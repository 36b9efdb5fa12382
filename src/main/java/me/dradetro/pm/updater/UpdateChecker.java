package me.dradetro.pm.updater;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class UpdateChecker {

	/**
	 * Asks the resource server for the newest version of the resource. The address can be changed
	 * with the system property pm.update-url. When the server cannot be reached, no update is
	 * reported.
	 */
	public static boolean needUpdate(String id, String version) {
		try {
			URLConnection con = new URL(System.getProperty("pm.update-url", "https://api.spigotmc.org/legacy/update.php") + "?resource=" + id).openConnection();
			// Connecting and reading each give up after 5 seconds of silence, so a dead server
			// cannot hold the caller for long.
			con.setConnectTimeout(5000);
			con.setReadTimeout(5000);
			BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
			try {
				// Only an exact match of the first line means up to date.
				return !version.equals(in.readLine());
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return false;
		}
	}

}
