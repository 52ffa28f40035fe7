/*
 * Serializable value object for a single file: its name, its path and the name of the project it
 * belongs to. The three-argument constructor or the setters fill it, and any field may stay null
 * because nothing is checked.
 */
package global.video.editor.videotoimage.model;

import java.io.Serializable;

public class FileListData implements Serializable {
	
	private String fileName;
	private String filePath;
	private String projName;
  
	public FileListData() {}
	
	/**
	 * Stores the arguments in the order name, path, project.
	 */
	public FileListData(String fileName,String filePath,String projName) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.projName = projName;
	}
	
	public String getFileName() {
		return this.fileName;
	}
	
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public void setProjName(String projName)
	{
		this.projName=projName;
	}
	
	public String  getProjName()
	{
		return this.projName;
	}
	public void setFilePath(String filePath)
	{
		this.filePath=filePath;
	}
	
	public String  getFilePath()
	{
		return this.filePath;
	}
}
