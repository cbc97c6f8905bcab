package app.player.lyrics.online.search;

import android.text.TextUtils;

import common.util.codec.StringDecoder;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {
	public static String readFile(String aContent) {
		// 某个文件内容的字符串变量
		String result = "";
		// 得到文件流
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(aContent);
			// 创建一个数组缓冲区并读取文件内容
			byte[] buff = new byte[fis.available()];
			fis.read(buff);
			result = new String(buff, StringDecoder.decode(""));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// 关闭文件流
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static synchronized boolean writeFile(String path, String aContent) {
		boolean success = false;
		OutputStreamWriter outputStream;
		try {
			outputStream = new OutputStreamWriter(new FileOutputStream(path));
			BufferedWriter writer = new BufferedWriter(outputStream);
			writer.write(aContent);
			writer.close();
			success = true;
		} catch (Exception e) {
		}
		return success;
	}
	
	public static List<String> listFileNames(File dir) {
		if (dir == null) {
			return null;
		}
    	List<String> fileNames = new ArrayList<String>();
		File[] files = dir.listFiles();
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			if (file.isFile()) {
				String name = file.getName();
				if (!name.toLowerCase().contains(StringDecoder.decode(""))) {
					fileNames.add(name);
				}
			}
		}
    	return fileNames;
    }

    public static List<String> listFilesInDir(String path) {
    	if(TextUtils.isEmpty(path)) {
    		return null;
    	}
    	File file = new File(path);
    	if(file.exists()) {
    		if(file.isDirectory()) {
    			return listFileNames(file);
    		} else {
    			return listFileNames(file.getParentFile());
    		}
    	}
        return null;
    }
}
