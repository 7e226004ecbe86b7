/*
 * Static helpers for strings and small files in the app's private files directory. The file
 * helpers swallow I/O errors: reads return whatever was gathered, and writes may silently not
 * happen.
 */
package app.util;

import android.content.Context;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.regex.Pattern;

public class StringUtils {

    public static boolean isOpenInstallDomain(String host) {
        // Matches a host that is one of the two listed domains or any subdomain of them, ignoring
        // case. A name that only ends in the domain text, with no dot before it, does not match.
        Pattern pattern = Pattern.compile("^(.+\\.)?(openinstall\\.io|openlink\\.cc)$", Pattern.CASE_INSENSITIVE);
        return pattern.matcher(host).find();
    }

    /**
     * The text without its whitespace, as a share text may come back from a chat app with line
     * breaks or spaces put in.
     */
    public static String normalize(String text) {
        return text.replaceAll("\\s", "");
    }

    public static String decodeBase64(String base64) {
        String web = "";
        try {
            // Uses the URL-safe alphabet, so - and _ stand in for + and /. Any decode failure
            // leaves the empty string as the result.
            byte[] tmp = Base64.decode(base64, Base64.URL_SAFE);
            web = new String(tmp, Charset.forName("UTF-8"));
        } catch (Exception ex) {
            // exception occur
        }
        return web;
    }

    public static String readFile(Context context, String fileName) {
        BufferedReader br = null;
        FileReader fileReader = null;
        StringBuilder sb = new StringBuilder();
        File logFile = new File(context.getFilesDir(), fileName);
        if (!logFile.exists()) {
            // A missing file yields an empty string.
            return sb.toString();
        }
        try {
            fileReader = new FileReader(logFile);
            br = new BufferedReader(fileReader);
            String line;
            while ((line = br.readLine()) != null) {
                // Line breaks are dropped when joining, so "a\nb" reads back as "ab". An I/O error
                // stops the loop and returns the lines read so far.
                sb.append(line);
            }
        } catch (IOException e) {
        } finally {
            try {
                if (fileReader != null) fileReader.close();
                if (br != null) br.close();
            } catch (IOException e) {
                // ignore
            }
        }
        return sb.toString();
    }

    public static void appendFile(Context context, String fileName, String content) {
        BufferedWriter bw = null;
        FileWriter fileWriter = null;
        try {
            File logFile = new File(context.getFilesDir(), fileName);
            if (!logFile.exists()) {
                // A new file gets its parent directories and itself created first; append mode
                // then adds content at the end without truncating.
                logFile.getParentFile().mkdirs();
                logFile.createNewFile();
            }
            fileWriter = new FileWriter(logFile, true);
            bw = new BufferedWriter(fileWriter);
            bw.write(content);
            bw.flush();
        } catch (IOException e) {
            // ignore
        } finally {
            try {
                if (bw != null) bw.close();
                if (fileWriter != null) fileWriter.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    public static void deleteFile(Context context, String fileName) {
        File logFile = new File(context.getFilesDir(), fileName);
        if (logFile.exists()) {
            // Absent files are skipped, and no result is reported to the caller.
            logFile.delete();
        }
    }


}
