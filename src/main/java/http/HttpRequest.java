/*
 * Sends one HTTP request for the URL, params and headers held by RequestBase and sorts the outcome
 * into one of three AuthResponse types. A method of 0 sends GET with the params in the query
 * string, and any other value sends POST with them as a form body. Both branches open a connection
 * that does not follow redirects or use caches, and that waits up to 30 seconds to connect and to
 * read. A readable response becomes HttpBody, an error status with an error stream becomes
 * HttpResponse, and an I/O failure becomes HttpError.
 */
package http;

import android.text.TextUtils;

import com.google.android.gms.internal.measurement.StaticHelpers;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import app.interceptor.ApiServerRedirect;

import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class HttpRequest extends RequestBase {
    /**
     * 0 selects GET; every other value falls to the POST branch.
     */
    public final int method;

    public HttpRequest(String url, int method) {
        super(url);
        this.method = method;
    }

    /**
     * The URLs are built before the try blocks, so a malformed URL escapes as an exception, while
     * I/O failures on the connection come back as HttpError.
     */
    public AuthResponse execute() throws MalformedURLException {
        URL url ;
        HttpURLConnection connection = null;
        String body = null;

        switch (method) {
            case 0:
                // The params are combined with the URL through StaticHelpers.appendQueryParameters only when there is at least
                // one; otherwise the URL string is used as is.
                url = (Map)this.params!=null && ((Map)this.params).size()>0 ? new URL(StaticHelpers.appendQueryParameters((String)this.url, (Map)this.params).toString()) : new URL((String)this.url);
                // Whatever URL ApiServerRedirect.redirect returns is the one that gets opened.
                url = ApiServerRedirect.redirect(url);
                try {
                    connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    connection.setUseCaches(false);
                    connection.setInstanceFollowRedirects(false);
                    // Timeouts are in milliseconds, so 30*1000 is 30 seconds.
                    connection.setReadTimeout(30*1000);
                    connection.setConnectTimeout(30*1000);
                    connection.setRequestMethod("GET");

                    if((HashMap)this.headers!=null && !((HashMap)this.headers).isEmpty()) {
                        Iterator iterator = ((HashMap)this.headers).keySet().iterator();

                        while(iterator.hasNext()) {
                            Object keyobj = iterator.next();
                            String key = (String)keyobj;
                            String value = (String)((HashMap)this.headers).get(key);
                            // Headers whose name or value is null or empty are skipped rather than
                            // sent.
                            if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                connection.addRequestProperty(key, value);
                            }
                        }
                    }

                    connection.connect();
                    // Reading the input stream is what shows an error status, because
                    // HttpURLConnection throws FileNotFoundException here for statuses such as
                    // 404.
                    body = readStream(connection.getInputStream());
                    connection.getResponseCode();
                    Map<String, List<String>> headers = connection.getHeaderFields();

                    // The return value is built before the finally block disconnects, so the body
                    // and headers are already read.
                    return new HttpBody(body, headers);
                } catch (FileNotFoundException fileNotFoundException) {
                    if (connection!=null) {
                        try {
                            // HTTP error statuses deliver their body through the error stream
                            InputStream errorStream = connection.getErrorStream();

                            if(errorStream!=null) {
                                body = readStream(errorStream);
                                int code = connection.getResponseCode();
                                Map<String, List<String>> headers = connection.getHeaderFields();

                                // An error status with a readable error stream is returned as an
                                // HttpResponse that carries its code.
                                return new HttpResponse(code, body, headers);
                            }

                            // With no error stream, the original exception is reported.
                            return new HttpError(fileNotFoundException);
                        } catch (IOException ioException) {
                            return new HttpError(ioException);
                        }
                    } else {
                        return new HttpError(fileNotFoundException);
                    }
                } catch (IOException ioException) {
                    return new HttpError(ioException);
                } finally {
                    if (connection!=null) {
                        // Runs on every exit from the try, including each return.
                        connection.disconnect();
                    }
                }
            default:
                // POST keeps the URL bare, because the params travel in the body.
                url = new URL((String)this.url);
                url = ApiServerRedirect.redirect(url);
                // The switch cases share one scope, so these locals are reset for this branch.
                connection =  null;
                body =  null;
                DataOutputStream wr1 =  null;

                try {
                    connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    connection.setUseCaches(false);
                    connection.setInstanceFollowRedirects(false);
                    connection.setReadTimeout(30*1000);
                    connection.setConnectTimeout(30*1000);
                    connection.setRequestMethod("POST");
                    connection.setDoInput(true);
                    // setDoOutput must come before getOutputStream, which is called only when
                    // there are params to send.
                    connection.setDoOutput(true);

                    if((HashMap)this.headers!=null && !((HashMap)this.headers).isEmpty()) {
                        Iterator wr = ((HashMap)this.headers).keySet().iterator();

                        while(wr.hasNext()) {
                            Object keyobj = wr.next();
                            String key = (String)keyobj;
                            String value = (String)((HashMap)this.headers).get(key);
                            if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                connection.addRequestProperty(key, value);
                            }
                        }
                    }

                    // The form body is written before the response is read, since getInputStream
                    // completes the request.
                    if((Map)this.params!=null && ((Map)this.params).size()>0) {
                        wr1 = new DataOutputStream(connection.getOutputStream());
                        // writeBytes sends only the low eight bits of each char, one byte per
                        // character.
                        wr1.writeBytes(StaticHelpers.toFormBody((Map)this.params));
                        wr1.close();
                    }

                    body = readStream(connection.getInputStream());
                    connection.getResponseCode();
                    Map<String, List<String>> headers = connection.getHeaderFields();

                    return new HttpBody(body, headers);
                } catch (FileNotFoundException fileNotFoundException) {
                    if (connection!=null) {
                        try {
                            // HTTP error statuses deliver their body through the error stream
                            InputStream errorStream = connection.getErrorStream();

                            if(errorStream!=null) {
                                body = readStream(errorStream);
                                int code = connection.getResponseCode();
                                Map<String, List<String>> headers = connection.getHeaderFields();

                                return new HttpResponse(code, body, headers);
                            }

                            return new HttpError(fileNotFoundException);
                        } catch (IOException ioException) {
                            return new HttpError(ioException);
                        }
                    } else {
                        return new HttpError(fileNotFoundException);
                    }
                } catch (IOException ioException) {
                    return new HttpError(ioException);
                } finally {
                    // Closes the writer again if an exception left it open; a failure here is
                    // ignored.
                    if (wr1!=null) {
                        try {
                            wr1.close();
                        } catch (IOException exc) {
                        }
                    }

                    if (connection!=null) {
                        connection.disconnect();
                    }
                }
        }
    }
}
