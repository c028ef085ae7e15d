/*
 * Compresses and decompresses text with GZIP or BZip2, writes tar and gzip archive files to a
 * folder, and converts strings to and from gzipped byte arrays. Each method works on its own with
 * no shared state besides the TAG constant for GMLog. The stream methods wrap the caller's stream:
 * writeStringToStream closes it, while unzipStream leaves closing to the caller.
 */
package net.ixdavel.pellatia.core.utils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import net.ixdavel.pellatia.core.logger.GMLog;

import org.apache.commons.compress.archivers.ArchiveOutputStream;
import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.apache.commons.compress.utils.IOUtils;

@Deprecated
@SuppressWarnings("unused")
public class ZipUtils {

    private static final String TAG = "ZipUtils";

    public enum ZipType {
        GZIP, BZip2
    }

    /**
     * Reads the decompressed text in the platform default charset; readLine drops every line
     * break, so "a\nb" comes back as "ab".
     */
    public static String unzipStream(InputStream inputStream, ZipType zipType) throws IOException {
        switch (zipType) {
            case GZIP:
                inputStream = new GZIPInputStream(inputStream);
                break;
            case BZip2:
                inputStream = new BZip2CompressorInputStream(inputStream);
        }

        InputStreamReader isReader = new InputStreamReader(inputStream);
        BufferedReader in = new BufferedReader(isReader);
        String line;
        StringBuilder sb = new StringBuilder();

        while ((line = in.readLine()) != null) {
            sb.append(line);
        }

        return sb.toString();
    }

    public static void writeStringToStream(String zipContent, OutputStream os, ZipType zipType) throws IOException {
        // Wrap the output stream in the compressor for the requested type
        OutputStream gos;

        // Any type other than BZip2 falls through to GZIP.
        switch (zipType) {
            case BZip2:
                gos = new BZip2CompressorOutputStream(os);
                break;

            case GZIP:
            default:
                gos = new GZIPOutputStream(os);
                break;
        }
        gos.write(zipContent.getBytes());

        // GZIPOutputStream is a DeflaterOutputStream, so finish writes the remaining data and
        // trailer before close, which also closes os.
        if (gos instanceof DeflaterOutputStream)
            ((DeflaterOutputStream) gos).finish();
        gos.close();
    }

    /**
     * Always writes to folderPath/tmp_log.tar, overwriting an earlier archive of that name;
     * entries use only the bare file name, so same-named files from different folders collide.
     */
    public static File tarFiles(String folderPath, File... files) throws Exception {
        GMLog.d(TAG, "tarFiles([%s], [%s])", folderPath, Arrays.toString(files));

        File tarFile = new File(folderPath + "/tmp_log.tar");
        if (!tarFile.exists())
            tarFile.createNewFile();
        FileOutputStream fos = new FileOutputStream(tarFile);
        ArchiveOutputStream aos = null;
        try {
        aos = new ArchiveStreamFactory().createArchiveOutputStream("tar", fos);
        for (File fileToArchive : files) {
            TarArchiveEntry tarEntry = new TarArchiveEntry(fileToArchive, fileToArchive.getName());
            // The tar header needs the size up front, and the copy must write exactly that many
            // bytes.
            tarEntry.setSize(fileToArchive.length());

            // Integer division reports sizes in whole kilobytes, so 1500 bytes shows as "1Kb".
            GMLog.d(TAG, "Adding File[%s] with size[%s] to tar archive", fileToArchive.getName(), (fileToArchive.length() / 1024) + "Kb");
            aos.putArchiveEntry(tarEntry);
            FileInputStream fis = new FileInputStream(fileToArchive);
            try {
                IOUtils.copy(fis, aos);
            } finally {
                fis.close();
            }
            aos.closeArchiveEntry();
        }

        // finish writes the tar end-of-archive records; the nested finally still closes fos if
        // closing aos throws.
        aos.finish();
        } finally {
            try {
                if (aos != null)
                    aos.close();
            } finally {
                fos.close();
            }
        }
        GMLog.d(TAG, "Tar-Archive[%s] with size[%s] created", tarFile.getName(), (tarFile.length() / 1024) + "Kb");

        return tarFile;
    }


    /**
     * Writes folderPath/<name>.gz, replacing any existing file of that name and leaving the source
     * in place.
     */
    public static File gzipFile(String folderPath, File fileToGzip) throws Exception {
        GMLog.d(TAG, "gzipFiles([%s], [%s])", folderPath, fileToGzip.getName());
        String archiveName = fileToGzip.getName() + ".gz";
        File archiveFile = new File(folderPath + "/" + archiveName);
        if (!archiveFile.exists())
            archiveFile.createNewFile();

        GZIPOutputStream gos = new GZIPOutputStream(new FileOutputStream(archiveFile));

        try {
            FileInputStream fileInputStream = new FileInputStream(fileToGzip);
            try {
                IOUtils.copy(fileInputStream, gos);
                // finish completes the gzip trailer, and the outer finally closes gos even if
                // copying fails.
                gos.finish();
            } finally {
                fileInputStream.close();
            }
        } finally {
            gos.close();
        }

        GMLog.d(TAG, "Gzip-Archive[%s] with size[%s] created", archiveFile.getName(), (archiveFile.length() / 1024) + "Kb");
        return archiveFile;
    }

    /**
     * Compresses an String using GZIP
     *
     * @param stringToCompress
     * @return The byte array which contains the compressed String or null if the String was null or empty
     * @throws IOException
     */
    public static byte[] compress(String stringToCompress) throws IOException {
        // Null or empty input gives null, which decompress maps back to "".
        if (stringToCompress == null || stringToCompress.length() == 0)
            return null;

        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(byteStream);
        gzip.write(stringToCompress.getBytes("UTF-8"));
        // Closing before toByteArray flushes the gzip trailer into byteStream; without it the
        // bytes would be incomplete.
        gzip.close();

        return byteStream.toByteArray();
    }

    /**
     * Decompresses the gzipped byte array to its original String
     *
     * @param compressedData
     * @return The decompressed String or an empty String if the input parameter was null or empty
     * @throws IOException
     */
    public static String decompress(byte[] compressedData) throws IOException {
        // Decodes as UTF-8 to match compress, but readLine drops line breaks, so compressed "a\nb"
        // comes back as "ab".
        String result = "";
        if (compressedData == null || compressedData.length == 0)
            return result;

        GZIPInputStream gzip = null;

        gzip = new GZIPInputStream(new ByteArrayInputStream(compressedData));

        BufferedReader in = new BufferedReader(new InputStreamReader(gzip, "UTF-8"));

        String line;
        while ((line = in.readLine()) != null)
            result += line;

        return result;
    }
}
