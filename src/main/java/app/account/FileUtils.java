/*
 * Copies an input stream into a file.
 */
package app.account;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * Copies in 8 KB chunks until read returns -1. The only checked exception that escapes is
     * FileNotFoundException from opening the file, because IOExceptions from read and write are
     * printed instead. The finally block closes the input stream first, then the output stream.
     */
    public static void copyStream(InputStream in, File file) throws FileNotFoundException {
        FileOutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int len;
        try {
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
