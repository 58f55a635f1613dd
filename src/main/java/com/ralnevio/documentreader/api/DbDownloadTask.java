/*
 * Downloads and installs a document database in the background. It fetches a JSON description from
 * dbUrl, adds init paths, and asks the core wrapper for a download url and hash. It then streams
 * the file into temp/db.dat, checks its MD5 digest and copies it to db.dat or update/db.dat.
 * Progress and the final outcome go to the current completion listener: onPostExecute and
 * onCancelled both end in complete(), which turns the result into a success flag plus an optional
 * exception.
 */
package com.ralnevio.documentreader.api;

import android.os.AsyncTask;

import com.ralnevio.common.utils.RegulaLog;
import com.ralnevio.documentreader.api.completions.IDocumentReaderPrepareCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.params.InitParam;
import com.ralnevio.documentreader.api.utils.Common;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

import org.json.JSONObject;

class DbDownloadTask extends AsyncTask<Void, Object, DbDownloadTask.DbDownloadTaskResult> {
    private IDocumentReaderPrepareCompletion completion;
    private String dbUrl;
    /**
     * Chooses the destination (update/db.dat instead of the live db.dat), and makes an empty core
     * reply count as success rather than failure.
     */
    private boolean doUpdate;

    DbDownloadTask(String dbUrl, IDocumentReaderPrepareCompletion completion, boolean doUpdate) {
        this.dbUrl = dbUrl;
        this.completion = completion;
        this.doUpdate = doUpdate;
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        // values[0] is unboxed as an int; publishProgress in this class only ever passes int
        // percentages.
        completion.onPrepareProgressChanged((int) values[0]);
    }

    @Override
    protected DbDownloadTaskResult doInBackground(Void... params) {
        // Every resource starts as null outside the try so the finally block can release whichever
        // ones were actually opened before a return or exception.
        HttpURLConnection conn = null;
        HttpURLConnection dbInfoConn = null;
        InputStream zipInputStream = null;
        InputStream databaseInputStream = null;

        BufferedReader in = null;
        File tempFile = null;
        FileOutputStream output = null;
        try {
            dbInfoConn = (HttpURLConnection) new URL(dbUrl).openConnection();

            // Any non-200 status ends the task with a failure result before any core call or
            // download.
            if (dbInfoConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = new BufferedReader(new InputStreamReader(dbInfoConn.getInputStream()));

                StringBuilder sb = new StringBuilder();

                // Lines are joined without separators, which still parses as JSON because the
                // dropped line breaks are only whitespace there.
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    sb.append(line);
                }

                JSONObject body = new JSONObject(sb.toString());
                InitParam param = new InitParam(DocumentReader.Instance().storagePath, DocumentReader.Instance().applicationPath);

                // The storage and application paths travel inside the same JSON body under
                // "initParam" so the core receives them together with the description.
                Common.safePutKeyValue(body, "initParam", param.toJson());

                // A null or empty reply is handled by the else branches below, where the outcome
                // depends on doUpdate.
                String res = DocumentReader.Instance().coreWrapper.Process(12109, null, body.toString());

                if (res != null && !res.isEmpty()) {
                    JSONObject jsonRes = new JSONObject(res);
                    // A reply without the flag is treated as a request to download; only an
                    // explicit false skips the download and reports success with "Database is
                    // ready".
                    if (!jsonRes.has("downloadDbJson") || jsonRes.optBoolean("downloadDbJson")) {
                        String url = jsonRes.optString("url");
                        String md5 = jsonRes.optString("hash");
                        // The temp directory must exist before FileOutputStream can create
                        // temp/db.dat there.
                        new File(DocumentReader.Instance().applicationPath + "/temp/").mkdirs();
                        conn = (HttpURLConnection) new URL(url).openConnection();

                        conn.connect();
                        // getContentLength returns -1 when the length is unknown, and in that case
                        // the loop below writes data but publishes no progress.
                        int fullLength = conn.getContentLength();

                        tempFile = new File(DocumentReader.Instance().applicationPath + "/temp/", "db.dat");
                        output = new FileOutputStream(tempFile);

                        zipInputStream = conn.getInputStream();

                        byte data[] = new byte[1024];
                        // Kept as a double so the ratio is fractional, e.g. 512 of 2048 bytes
                        // gives 0.25 * 100 = 25 percent.
                        double downloadedLength = 0;
                        int count;
                        while ((count = zipInputStream.read(data)) > 0) {
                            downloadedLength += count;
                            if (fullLength > 0)
                                publishProgress((int) ((downloadedLength / fullLength) * 100));
                            output.write(data, 0, count);
                        }

                        // verify the downloaded file against the expected MD5 hash
                        databaseInputStream = new FileInputStream(DocumentReader.Instance().applicationPath + "/temp/db.dat");
                        int byteLength = 0;
                        MessageDigest md = MessageDigest.getInstance("MD5");
                        // Reads until -1; zero-length reads add nothing to the digest.
                        while (byteLength != -1) {
                            byteLength = databaseInputStream.read(data);
                            if (byteLength > 0)
                                md.update(data, 0, byteLength);
                        }
                        byte[] digest = md.digest();

                        StringBuilder sb_res = new StringBuilder();
                        for (byte aDigest : digest) {
                            // Adding 0x100 forces three hex digits and substring(1) keeps the last
                            // two, e.g. byte 0x0A gives 266, then "10a", then "0a", so every byte
                            // yields exactly two characters.
                            sb_res.append(Integer.toString((aDigest & 0xff) + 0x100, 16).substring(1));
                        }
                        // The computed digest is uppercased, so only a hash given as uppercase hex
                        // can match; an absent hash becomes an empty string and never matches.
                        if (md5.equals(sb_res.toString().toUpperCase())) {
                            File newDat;
                            // An update is written to the update folder, which leaves the live
                            // db.dat untouched.
                            if (doUpdate) {
                                File file1 = new File(DocumentReader.Instance().applicationPath + "/update/");
                                file1.mkdirs();
                                newDat = new File(DocumentReader.Instance().applicationPath + "/update/db.dat");
                            } else {
                                newDat = new File(DocumentReader.Instance().applicationPath + "/db.dat");
                            }
                            FileOutputStream newDbOutputStream = new FileOutputStream(newDat);


                            try {
                                // The stream used for hashing is already at end of file, so it is
                                // closed and reopened to copy from the start.
                                databaseInputStream.close();
                                databaseInputStream = new FileInputStream(DocumentReader.Instance().applicationPath + "/temp/db.dat");
                                while ((count = databaseInputStream.read(data)) > 0) {
                                    newDbOutputStream.write(data, 0, count);
                                }
                            } finally {
                                // The new file's stream is closed even if copying fails; the
                                // exception then reaches the outer catch and becomes a failure
                                // result.
                                newDbOutputStream.close();
                            }
                            return new DbDownloadTask.DbDownloadTaskResult(true, null);
                        } else {
                            return new DbDownloadTask.DbDownloadTaskResult(false, "Error during downloading database, incorrect checksum value");
                        }
                    } else {
                        return new DbDownloadTask.DbDownloadTaskResult(true, "Database is ready");
                    }
                } else if (doUpdate) {
                    // When updating, no compatible database from the core means there is nothing
                    // newer, which counts as success with an empty message.
                    return new DbDownloadTask.DbDownloadTaskResult(true, "");
                } else {
                    return new DbDownloadTask.DbDownloadTaskResult(false, "Can't find compatible database with input ID for this Core");
                }
            } else {
                return new DbDownloadTaskResult(false, "Couldn't find any database description for this ID");
            }
        } catch (Exception e) {
            RegulaLog.d(e);
            // The exception is kept on the result so complete() can wrap the original cause
            // instead of building a coded error.
            DbDownloadTask.DbDownloadTaskResult res = new DbDownloadTask.DbDownloadTaskResult(false, e.getMessage());
            res.ex = e;
            return res;
        } finally {
            // The temp copy is removed on every exit path, including after a successful copy.
            if (tempFile != null)
                tempFile.delete();
            if (dbInfoConn != null) {
                dbInfoConn.disconnect();
            }
            if (conn != null) {
                conn.disconnect();
            }

            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    RegulaLog.d(e);
                }
            }

            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    RegulaLog.d(e);
                }
            }

            if (databaseInputStream != null) {
                try {
                    databaseInputStream.close();
                } catch (IOException e) {
                    RegulaLog.d(e);
                }
            }
        }
    }

    /**
     * Swaps the listener that receives progress and the final result while the task is still
     * running.
     */
    void setNewCompletion(IDocumentReaderPrepareCompletion completion) {
        this.completion = completion;
    }

    @Override
    protected void onPostExecute(DbDownloadTask.DbDownloadTaskResult result) {
        super.onPostExecute(result);
        complete(result);
    }

    @Override
    protected void onCancelled(DbDownloadTask.DbDownloadTaskResult result) {
        super.onCancelled(result);
        // A task cancelled before doInBackground returns may deliver null, which complete()
        // reports as error code 1 "No results".
        complete(result);
    }

    private void complete(DbDownloadTaskResult result) {

        // Success needs a non-null result with status true; a true status can still carry an
        // informational message.
        boolean success = result != null && result.status;
        DocumentReaderException e = null;
        if (result != null) {
            if (!result.status) {
                // A captured exception is wrapped as is; otherwise the failure message is reported
                // under code 301.
                e = result.ex != null ? new DocumentReaderException(result.ex) : new DocumentReaderException(301, result.message);
            }
        } else {
            e = new DocumentReaderException(1, "No results");
        }
        completion.onPrepareCompleted(success, e);
        // The listener is released once notified so the finished task no longer holds a reference
        // to it.
        completion = null;
    }

    static class DbDownloadTaskResult {
        public boolean status;
        public String message;
        /**
         * Set only in the catch path of doInBackground.
         */
        Throwable ex;
        public DbDownloadTaskResult(boolean status, String message) {
            this.status = status;
            this.message = message;
        }
    }
}
