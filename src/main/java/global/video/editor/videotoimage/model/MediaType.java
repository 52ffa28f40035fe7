/*
 * Three kinds of media content: video, photo and audio.
 */
package global.video.editor.videotoimage.model;

public enum MediaType  {
  VIDEO, PHOTO, AUDIO
}
