package app.player.lyrics.online.search;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import common.util.codec.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpFetcher {

    public String fetch(String urlStr) {
        String result = "";
        if(!TextUtils.isEmpty(urlStr)) {
	        try {
	            HttpURLConnection conn = openConnection(urlStr);
	
	            // 建立链接
	            conn.connect();
	            
	            result = readBody(conn);
	
	            // 断开链接
	            conn.disconnect();
	        } catch (Exception e) {    }
        }
        return result;
    }

    public final HttpURLConnection openConnection(@NonNull String urlStr) throws IOException {
        URL url = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod(StringDecoder.decode("KTM2"));
        conn.setConnectTimeout(5 * 1000);
        return conn;
    }
    
    public final String readBody(HttpURLConnection conn) throws IOException {
        //得到输入流
        InputStream inputStream = conn.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String line, result;
        StringBuilder builder = new StringBuilder();
        while ((line = reader.readLine()) != null) {
            builder.append(line + "\n");
        }
        result = builder.toString();
        inputStream.close();
        return result;
    }
}
