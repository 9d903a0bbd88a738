package com.alrivik.tools;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Zip {
    private final static int _BUFFER = 2048;
    private String _zipFile;
    private String[] _files;

    public Zip(String[] files, String zipFile) {
        _files = files;
        _zipFile = zipFile;
        // The archive is written inside the constructor, and there is no separate call to start
        // it.
        doZip();
    }

    private void doZip() {
        try (FileOutputStream dest = new FileOutputStream(_zipFile);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest))) {
            byte data[] = new byte[_BUFFER];

            for(int i = 0; i < _files.length; i++) {
                System.out.println("Adding: " + _files[i]);
                try (FileInputStream fi = new FileInputStream(_files[i]);
                        BufferedInputStream origin = new BufferedInputStream(fi, _BUFFER)) {

                    // Only the name after the last "/" is kept, so two inputs with the same file name
                    // make putNextEntry throw, which ends the loop and the constructor.
                    ZipEntry entry = new ZipEntry(_files[i].substring
                            (_files[i].lastIndexOf("/") + 1));
                    out.putNextEntry(entry);
                    int count;

                    while ((count = origin.read(data, 0, _BUFFER)) != -1) {
                        out.write(data, 0, count);
                    }
                }
            }
        } catch(IOException e) {
            // The streams are closed; the caller gets the failure, and the archive is incomplete.
            throw new UncheckedIOException(e);
        }
    }
}
