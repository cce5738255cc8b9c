// Stand-in for appupdate's DownloadManager: downloads apkUrl to downloadPath/apkName on a worker
// thread and reports to the configuration's OnDownloadListener on the main thread; when the file is
// in, it opens the system installer for it, as the library does.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static DownloadManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private String apkName;
    private String apkUrl;
    private String downloadPath;
    private UpdateConfiguration configuration = new UpdateConfiguration();

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        // the caller's application, which opens the installer
        instance.context = context.getApplicationContext();
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    /**
     * The notification icon; this stand-in shows no notification.
     */
    public DownloadManager setSmallIcon(int smallIcon) {
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void download() {
        final OnDownloadListener listener = configuration.getOnDownloadListener();
        final String url = apkUrl;
        // Nothing is checked before the thread starts, unlike the library's download(), which
        // rejects an empty apkUrl or an apkName that does not end in .apk before it begins.
        final File apk = new File(downloadPath, apkName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                report(listener, new Runnable() {
                    @Override
                    public void run() {
                        listener.start();
                    }
                });
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode());
                    }
                    final int max = connection.getContentLength();
                    apk.getParentFile().mkdirs();
                    int done = 0;
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            done += len;
                            final int progress = done;
                            report(listener, new Runnable() {
                                @Override
                                public void run() {
                                    listener.downloading(max, progress);
                                }
                            });
                        }
                    }
                    report(listener, new Runnable() {
                        @Override
                        public void run() {
                            listener.done(apk);
                        }
                    });
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            context.startActivity(new Intent(Intent.ACTION_VIEW)
                                    .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
                        }
                    });
                } catch (final Exception e) {
                    report(listener, new Runnable() {
                        @Override
                        public void run() {
                            listener.error(e);
                        }
                    });
                }
            }
        }).start();
    }

    private void report(OnDownloadListener listener, Runnable call) {
        if (listener != null) {
            main.post(call);
        }
    }
}
