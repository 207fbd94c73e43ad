/*
 * Measures free and total bytes of the data partition, external storage or any path through
 * StatFs, and formats byte counts as B/K/M/G text. It also deletes and sizes file trees
 * recursively and writes bitmaps as PNG into the image loader's cache directory. The size queries
 * log any exception and return 0.
 */
package com.dallelin.pay.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * Lets the long StatFs getters compile; the size methods only call them behind an SDK_INT >= 18
 * check.
 */
@SuppressLint("NewApi")
public class StorageUtils {

	/**
	 * Method checks if external memory is available
	 * 
	 * @return <b>true</b> if memory is available and <b>false</b> otherwise
	 */
	public static boolean externalStorageAvailable() {
		// Only the fully mounted state counts, so other states such as a read-only mount return
		// false.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 获取内部储存剩余空间
	 */
	public static long getAvailableInternalStorageSize() {
		File f = Environment.getDataDirectory();
		int sdkVersion = Build.VERSION.SDK_INT;
		long blockSize;
		long availableBlocks;
		long availableSize = 0;
		try {
			StatFs sf = new StatFs(f.getPath());
			// From API 18 the long getters are used; below that, the int values are widened into
			// long variables before they are multiplied.
			if (sdkVersion >= 18) {
				blockSize = sf.getBlockSizeLong();
				availableBlocks = sf.getAvailableBlocksLong();
			} else {
				blockSize = sf.getBlockSize();
				availableBlocks = sf.getAvailableBlocks();
			}
			// The product is computed in long, e.g. 4096-byte blocks × 1,000,000 free blocks =
			// 4,096,000,000 bytes, beyond the int range.
			availableSize = availableBlocks * blockSize;
		} catch (Exception e) {
			// availableSize stays 0 here, so callers cannot tell a failed query from a full disk.
			LogUtils.e(StorageUtils.class, e.getMessage(), e);
		}
		return availableSize;
	}

	/**
	 * 获取内部存储总空间
	 */
	public static long getTotalInternalStorageSize() {
		File f = Environment.getDataDirectory();
		int sdkVersion = Build.VERSION.SDK_INT;
		long blockSize;
		long blockCount;
		long totalSize = 0;
		try {
			StatFs sf = new StatFs(f.getPath());
			if (sdkVersion >= 18) {
				blockSize = sf.getBlockSizeLong();
				blockCount = sf.getBlockCountLong();
			} else {
				blockSize = sf.getBlockSize();
				blockCount = sf.getBlockCount();
			}
			totalSize = blockSize * blockCount;
		} catch (Exception e) {
			LogUtils.e(StorageUtils.class, e.getMessage(), e);
		}
		return totalSize;
	}

	/**
	 * 获取外部存储剩余空间
	 */
	public static long getAvailableExternalStorageSize() {
		File f = Environment.getExternalStorageDirectory();
		int sdkVersion = Build.VERSION.SDK_INT;
		long blockSize;
		long availableBlocks;
		long availableSize = 0;
		try {
			StatFs sf = new StatFs(f.getPath());
			if (sdkVersion >= 18) {
				blockSize = sf.getBlockSizeLong();
				availableBlocks = sf.getAvailableBlocksLong();
			} else {
				blockSize = sf.getBlockSize();
				availableBlocks = sf.getAvailableBlocks();
			}
			availableSize = availableBlocks * blockSize;
		} catch (Exception e) {
			LogUtils.e(StorageUtils.class, e.getMessage(), e);
		}
		return availableSize;
	}

	/**
	 * 获取指定路径所在存储的剩余空间
	 * 
	 * @param path
	 *            路径
	 */
	public static long getAvailableSizeForPath(String path) {
		int sdkVersion = Build.VERSION.SDK_INT;
		long blockSize;
		long availableBlocks;
		long availableSize = 0;
		try {
			// A path that StatFs cannot stat throws, and the catch below turns that into 0.
			StatFs sf = new StatFs(path);
			if (sdkVersion >= 18) {
				blockSize = sf.getBlockSizeLong();
				availableBlocks = sf.getAvailableBlocksLong();
			} else {
				blockSize = sf.getBlockSize();
				availableBlocks = sf.getAvailableBlocks();
			}
			availableSize = availableBlocks * blockSize;
		} catch (Exception e) {
			LogUtils.e(StorageUtils.class, e.getMessage(), e);
		}
		return availableSize;
	}

	/**
	 * 获取外部存储总空间
	 */
	public static long getTotalExternalStorageSize() {
		File f = Environment.getExternalStorageDirectory();
		long totalSize = 0;
		int sdkVersion = Build.VERSION.SDK_INT;
		long blockSize;
		long blockCount;
		try {
			StatFs sf = new StatFs(f.getPath());
			if (sdkVersion >= 18) {
				blockSize = sf.getBlockSizeLong();
				blockCount = sf.getBlockCountLong();
			} else {
				blockSize = sf.getBlockSize();
				blockCount = sf.getBlockCount();
			}
			totalSize = blockSize * blockCount;
		} catch (Exception e) {
			LogUtils.e(StorageUtils.class, e.getMessage(), e);
		}
		return totalSize;
	}

	/**
	 * 将size格式化
	 * 
	 * @param size
	 *            字节数
	 */
	public static String formatSize(long size) {
		String strSize = "";
		DecimalFormat df = new DecimalFormat("#.00");
		// The thresholds are int products; 1024³ = 1,073,741,824 still fits in an int.
		if (size < 1024) {
			// Zero is special-cased because "#.00" would print ".00"; 512 gives "512.00B".
			if (size == 0) {
				strSize = size + "B";
			} else {
				strSize = df.format((double) size) + "B";
			}
		} else if (size < 1024 * 1024) {
			// E.g. 1536 / 1024 = 1.5, formatted as "1.50K".
			strSize = df.format(size / 1024d) + "K";
		} else if (size < 1024 * 1024 * 1024) {
			strSize = df.format(size / (1024 * 1024d)) + "M";
		} else {
			strSize = df.format(size / (1024 * 1024 * 1024d)) + "G";
		}

		// "#.00" drops the integer zero of values below one, so ".50" becomes "0.50".
		if (strSize.charAt(0) == '.') {
			strSize = "0" + strSize;
		}
		return strSize;
	}

	/**
	 * 利用递归实现删除文件
	 * 
	 * @param file
	 *            File
	 */
	public static void deleteFile(File file) {
		// Children are deleted before their directory because File.delete does not remove a
		// non-empty directory.
		if (file != null) {
			if (file.isDirectory()) {
				File[] childList = file.listFiles();
				if (childList != null && childList.length != 0) {
					for (File cFile : childList) {
						deleteFile(cFile);
					}
				} else {
					// An empty directory is deleted here and again at the end of the method; the
					// second call just returns false.
					file.delete();
				}
			}
			file.delete();
		}
	}

	/**
	 * Delete file,only delete it's children.</br> 利用递归实现删除文件
	 * 
	 * 
	 * @param file
	 *            File
	 */
	public static void deleteFilesNoDirectory(File file) {
		// Only plain files are deleted, so the directory tree itself stays in place.
		if (file != null) {
			if (file.isDirectory()) {
				File[] childList = file.listFiles();
				if (childList != null && childList.length > 0) {
					for (File cFile : childList) {
						deleteFilesNoDirectory(cFile);
					}
				}
			} else {
				file.delete();
			}
		}
	}

	/**
	 * 获取文件夹大小
	 * 
	 * @param directoryFile
	 *            文件夹
	 */
	public static long getFileSize(File directoryFile) {
		// Adds up file lengths through all subdirectories; if the argument is a plain file,
		// listFiles returns null and the result is 0.
		long size = 0;
		File[] flist = directoryFile.listFiles();
		if (flist != null) {
			for (int i = 0; i < flist.length; i++) {
				if (flist[i].isDirectory()) {
					size = size + getFileSize(flist[i]);
				} else {
					size = size + flist[i].length();
				}
			}
		}
		return size;
	}

	/**
	 * 以PNG格式保存图片到缓存目录中(absolutePath 只做非空校验)
	 * 
	 * @param absolutePath
	 *            文件夹路径
	 * @param filename
	 *            文件名: 不需要写成全路径
	 * @param bitmap
	 *            要保存的图片
	 */
	public static boolean saveBitmap(Context c, String absolutePath, String filename, Bitmap bitmap) {
		// absolutePath is only checked for emptiness; the file is always created in the image
		// loader's cache directory.
		if (absolutePath == null || absolutePath.length() == 0 || filename == null || filename.length() == 0
				|| bitmap == null) {
			return false;
		}
		// 删除旧文件
		File file = new File(com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(c), filename);
		if (file.exists()) {
			// Any old file is removed so that createNewFile makes a new empty one.
			file.delete();
		}
		try {
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			// PNG is lossless, so the quality value 90 has no effect; the result reports whether
			// compression succeeded.
			boolean result = bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
			fos.flush();
			fos.close();
			return result;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after an exception has been printed.
		return false;
	}

	/**
	 * 保存图片到缓存目录中
	 * 
	 * @param name
	 *            文件名
	 * @param bitmap
	 *            图片
	 * @return 保存结果
	 */
	public static boolean saveBitmapToCache(Context c, String name, Bitmap bitmap) {
		// The cache path is passed only to pass saveBitmap's non-empty check, since saveBitmap
		// finds the cache directory again itself.
		return saveBitmap(c, com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(c).getAbsolutePath(), name, bitmap);
	}
}
