/*
 * Holds an offset and a size that mark a byte range in a file; both are zero until set.
 */
package cert;

/**
 * 这是一个文件的解析位置的实体，里面保存的是数据的起始位置和长度。
 */
public class Chunk {

	private int offset;//解析数据的偏移量
	private int size;//需要解析的数据的长度
	
	public int getSize() { return size;} 
	public int getOffset() {return offset;}
	
	public void setSize(int size) {this.size = size;} 
	public void setOffset(int offset) { this.offset = offset;}
}
