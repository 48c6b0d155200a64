/*
 * Plain JUnit tests on files in a TemporaryFolder. FileIOUtils writes and reads the keyword file.
 * DownLoadAndDecZip unpacks a zip built by the zip helper and finds its GIF, and FileUtil deletes
 * the result. A zip entry that climbs out of the target folder must make unzip throw IOException.
 */
package com.ralleno.squaredance.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The keyword file of the music search, and the unpacking of a downloaded background zip. */
public class FilesTest {

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    @Test
    public void keywordFileIsReplacedAndReadBack() {
        String path = new File(mTmp.getRoot(), "SquareDanceDownload/keywords.txt").getPath();
        // Reading a file that does not exist gives null, not an empty string.
        assertNull(FileIOUtils.readFile2String(path));
        assertTrue(FileIOUtils.writeFileFromString(path, "小苹果;最炫民族风"));
        // The second write replaces the first, so only 荷塘月色 is read back. The first write has to
        // create the missing SquareDanceDownload folder itself.
        assertTrue(FileIOUtils.writeFileFromString(path, "荷塘月色"));
        assertEquals("荷塘月色", FileIOUtils.readFile2String(path));
    }

    @Test
    public void zipIsUnpackedAndItsGifFound() throws IOException {
        File zip = zip("flowers.zip", "flowers/config.json", "flowers/flowers.GIF");
        File target = new File(mTmp.getRoot(), "flowers");
        DownLoadAndDecZip.unzip(zip, target);
        File gif = new File(target, "flowers/flowers.GIF");
        assertTrue(gif.isFile());
        // The GIF's extension is upper case, and findGif must still find it one folder below the
        // target.
        assertEquals(gif, DownLoadAndDecZip.findGif(target));

        assertTrue(FileUtil.deleteFile(target.getPath()));
        assertFalse(target.exists());
    }

    @Test(expected = IOException.class)
    public void entriesOutsideTheFolderAreRefused() throws IOException {
        // An entry name that starts with ../ would resolve outside the target folder.
        File zip = zip("evil.zip", "../outside.txt");
        DownLoadAndDecZip.unzip(zip, new File(mTmp.getRoot(), "evil"));
    }

    private File zip(String name, String... entries) throws IOException {
        File file = new File(mTmp.getRoot(), name);
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
        try {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                // Each entry holds its own name as content, which is enough to make a non-empty
                // file.
                out.write(entry.getBytes("UTF-8"));
                out.closeEntry();
            }
        } finally {
            out.close();
        }
        return file;
    }
}
