/*
 * Static helpers that read, write and append byte ranges with RandomAccessFile and buffered
 * streams. Most of them catch IOException, print it and return what they have, such as a
 * zero-filled, partly filled or null array, so callers only see the data and not the error.
 * copyFromOffset, appendFromOffset and appendTail all read through the same static 1024-byte
 * buffer, so they share that state.
 */
package cert;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileUtil {	

	/**
	 * Shared 1024-byte scratch buffer used by the copy and append loops.
	 */
	public  static byte[]  buffer = new byte[1024];
	
	public static   void appendBytes(String filename, byte[] bytes) {
				try {
						RandomAccessFile	rf = new RandomAccessFile(filename,"rw");
						// Seeking to the current length makes the write an append. The file is
						// created if it does not exist, because the mode is "rw".
						rf.seek(rf.length());
						rf.write(bytes);
						rf.close();
				} catch (IOException e) {
						e.printStackTrace();
				}
		}
	
	
	public static   void appendRange(String filename, byte[] b,int start,int len) {
				try {
					RandomAccessFile	rf = new RandomAccessFile(filename,"rw");
					rf.seek(rf.length());
					rf.write(b, start,len);
					rf.close();
				} catch (IOException e) {
						e.printStackTrace();
				}
	}
	
	
	public  static byte[] readRange(String filename,int offse,int len) {
		    RandomAccessFile rf = null;
			try {
				  rf = new RandomAccessFile(filename, "r");
			  } catch (FileNotFoundException e) {
				  e.printStackTrace();
				  // A missing file yields len zero bytes instead of an error.
				  return new byte[len];
			  }
			  try {
				  rf.seek(offse);
			  } catch (IOException e) {
				  e.printStackTrace();
			  }
			  byte[] b = new byte[len];
			  try {
				  // A single read may return fewer than len bytes near the end of the file. The
				  // bytes it does not fill stay zero.
				  rf.read(b);
			  } catch (IOException e) {
				  e.printStackTrace();
			  }
			  try {
				  rf.close();
			  } catch (IOException e) {
				  e.printStackTrace();
			  }
			  return b;
	}
	
	/**
	 * 从输入文件的 start1 处开始复制到输出文件，已复制的字节数超过 end1 后停止。
	 */
	public static File  copyFromOffset(
			String inputfilename,int start1,int end1,
			String outputfilename) {
			File outputfile = null;
			RandomAccessFile rf = null;
			BufferedOutputStream outStream = null;
			try {
				outputfile =new File(outputfilename);
				FileOutputStream outfile =new FileOutputStream(outputfile);
				outStream = new BufferedOutputStream(outfile);
				rf = new RandomAccessFile(inputfilename,"r");
				long len = rf.length();
				int begin = start1;
				int j = 0;
				int copied = 0;
				rf.seek(begin);
				// The read happens before the count check, and the check is done after each whole
				// block. With start1 0, end1 1500 and a large file, two blocks are written (2048
				// bytes), then a third block is read and the loop ends without writing it.
				while ((j = rf.read(buffer)) != -1 && copied <= end1) {
					outStream.write(buffer, 0, j);
					copied += j;
					}
					rf.close();
			} catch (Exception e) {
					e.printStackTrace();
			} finally {
					if(outStream != null) {
							try {
									outStream.close();
								} catch (IOException e) {
									e.printStackTrace();
							}
					}
			}
			return outputfile;
	}
	
	
	public static File writeBytes(byte[] btbytes,	String bf) {
			File  file = null;
			BufferedOutputStream out = null;
			try {
				       	file = new File(bf);
						// FileOutputStream truncates any existing file, so the output holds only
						// btbytes.
						FileOutputStream outSTr = new FileOutputStream(file);
						out = new BufferedOutputStream(outSTr);
					    out.write(btbytes);
				} catch (Exception e) {
					    e.printStackTrace();
				} finally {
					    if(out != null) {
					    try {
							out.close();
						} catch (IOException e) {
							e.printStackTrace();
						 }
					}
			}
			return file;
		}
	
	
	public static int getFileSize(String fileName) {
			FileInputStream fis = null;
			int size=0;
			try {
					 fis= new FileInputStream(fileName);
					} catch (FileNotFoundException e) {
					    e.printStackTrace();
			     }
			try {
					// available() on a FileInputStream stands in for the file length here and is
					// returned as an int.
					size = fis.available();
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			return size;
		}
	
	
	public static byte[] readBytes(String fileName,int off,int len) {
		RandomAccessFile rfp = null;
		byte[] temp= new byte[len];
		try {
			    // A short file leaves the tail of temp as zeros, so a 5-byte header read past the
			    // end comes back all zero.
			    rfp = new RandomAccessFile(fileName,"rw");
				long filesize1 = rfp.length();
				rfp.seek(off);
				rfp.read(temp, 0, len);
				rfp.close();
			}catch (IOException e) {
				e.printStackTrace();
				}
		return temp;
	}
	
	
	/**
	 * 读取失败时返回 null。
	 */
	public static byte[] readBytesSafe(String fileName,int off,int len) {
			RandomAccessFile rfp = null;
			byte[] temp = null;
			try {
				    rfp= new RandomAccessFile(fileName, "rw");
					long filesize1 = rfp.length();
					rfp.seek(off);
					// The array is allocated only after the file has been opened and seeked, so a
					// failure in open or seek returns null instead of an array.
					temp= new byte[len];
					rfp.read(temp, 0, len);
					rfp.close();
				} catch (IOException e) {
					e.printStackTrace();
			}
		return temp;
	}
	
	
	/**
	 * 把 outputfilename 从 start 开始的内容追加到 inputfilename 末尾。
	 */
	public static void appendFromOffset(String inputfilename,int start,String outputfilename) {
		RandomAccessFile rf = null;
		try {
			    rf = new RandomAccessFile(outputfilename, "r");
				long len = rf.length();
				int begin = start;
				rf.seek(begin);
			    int i = 0;
				// Each buffer-full is appended through appendRange, which opens and closes the
				// target file for every 1024-byte block.
				while ((i = rf.read(buffer)) != -1) {
					appendRange(inputfilename, buffer,0, i);
				}
					rf.close();
				} catch (Exception e) {
					e.printStackTrace();
		}
	}
	
	
	/**
	 * 把 outputfilename 从 size.length 开始的内容追加到 apkpath 末尾。
	 */
	public static void appendTail(String apkpath,byte[] size,String outputfilename) {
		RandomAccessFile rf = null;
		try {
			rf = new RandomAccessFile(outputfilename, "r");
			long len = rf.length();
			// Only the length of size is used: it is the offset in outputfilename from which
			// copying starts.
			int begin = size.length;
			rf.seek(begin);
			int i = 0;
			int j = 0;
			while ((i = rf.read(buffer)) != -1) {
				// Prints the block counter for each block appended.
				System.out.println(j);
				appendRange(apkpath, buffer, 0, i);
				j++;
			}
			rf.close();
		    } catch (Exception e) {
			}
		}
}
