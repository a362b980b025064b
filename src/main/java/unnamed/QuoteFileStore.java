/*
 * Lets the user pick a file in a Swing chooser that opens in the working directory, then reads or
 * writes a single SettingsState there with Java object serialization. Loading returns null and
 * saving returns false on cancel or on any failure, so callers need only that one check.
 */
package unnamed;

import bolsa.QuotesTxt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JFileChooser;

public final class QuoteFileStore {

	public static final SettingsState loadSettings(QuotesTxt parent_object) {

		final JFileChooser f_chooser = new JFileChooser();
		f_chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		f_chooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
		// Only an approved choice continues; cancelling or closing the dialog falls through to the
		// final return null.
		if (f_chooser.showOpenDialog(parent_object) == JFileChooser.APPROVE_OPTION) {
			final File f = f_chooser.getSelectedFile();
			FileInputStream f_in = null;
			ObjectInputStream object_in = null;
			Object object = null;
			try {
				f_in = new FileInputStream(f);
				object_in = new ObjectInputStream(f_in);
				object = object_in.readObject();
			} catch (Exception ex) {
				// If the FileInputStream constructor failed, f_in is still null, and the resulting
				// NullPointerException is absorbed by the empty catch.
				try {
					f_in.close();
				} catch (Exception e) {
				}
				return null;
			}
			// A file holding some other serialized type is rejected here rather than cast, so no
			// ClassCastException reaches the caller.
			if (object == null || !(object instanceof SettingsState)) {
				try {
					f_in.close();
				} catch (Exception e) {
				}
				return null;
			}
			try {
				f_in.close();
			} catch (Exception e) {
			}
			return ((SettingsState) object);
		}
		return null;
	}

	public static final boolean saveSettings(SettingsState settings_state, QuotesTxt parent_object) {

		final JFileChooser f_chooser = new JFileChooser();
		f_chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		f_chooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
		if (f_chooser.showSaveDialog(parent_object) == JFileChooser.APPROVE_OPTION) {
			final File f = f_chooser.getSelectedFile();
			FileOutputStream f_out = null;
			ObjectOutputStream object_out = null;
			try {
				// createNewFile just returns false when the file already exists; that result is
				// ignored, and the FileOutputStream below truncates and overwrites it.
				f.createNewFile();
			} catch (IOException e1) {
				return false;
			}
			try {
				f_out = new FileOutputStream(f);
				object_out = new ObjectOutputStream(f_out);
				// SettingsState and everything it references must be Serializable; otherwise the
				// exception is caught and false is returned.
				object_out.writeObject(settings_state);
			} catch (Exception ex) {
				try {
					f_out.close();
				} catch (Exception e) {
				}
				return false;
			}
			try {
				f_out.close();
			} catch (Exception e) {
			}
			return true;
		}
		return false;

	}

}
