/*
 * Serializable record of a project: its name, path and last-modified value, plus the FileListData
 * entries that belong to it.
 */
package global.video.editor.videotoimage.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProjectListData implements Serializable {
	
	private String projName;
	private String projPath;
	/**
	 * Kept as plain text, so no date format is checked or parsed here.
	 */
	private String lastModified;
	/**
	 * Starts as an empty ArrayList, so getItemList returns a non-null list until setItemList
	 * stores another reference, which may be null.
	 */
	private List<FileListData> FileList = new ArrayList<FileListData>();
	
	public ProjectListData() {}
	
	public ProjectListData(String projName,String projPath,String lastModified) {
        this.projName = projName;
        this.projPath = projPath;
        this.lastModified = lastModified;
	}
	
	public void setProjName(String projName)
	{
		this.projName = projName;
	}
	public String  getProjName()
	{
		return this.projName;
	}
	public void setProjPath(String projPath)
	{
		this.projPath = projPath;
	}
	public String  getProjPath()
	{
		return this.projPath;
	}
	public void setLastModified(String lastmodified)
	{
		this.lastModified = lastmodified;
	}
	public String  getLastModified()
	{
		return this.lastModified;
	}
	/**
	 * Returns the stored list itself, not a copy, so adding to or removing from the result changes
	 * this project's entries.
	 */
	public List<FileListData> getItemList() {
		return FileList;
	}
	
	public void setItemList(List<FileListData> ItemList) {
		this.FileList = ItemList;
	}
		
}
