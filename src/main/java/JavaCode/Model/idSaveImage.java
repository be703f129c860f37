/*
 * Holds an image's bytes keyed by either a short id or a name; the unused key stays at its
 * default.
 */
package JavaCode.Model;

public class idSaveImage
{
  public short id;
  public String name;
  public byte[] mbytImage;

  public idSaveImage(short id, byte[] mbyte)
  {
    this.id = id;
    this.mbytImage = mbyte;
  }

  public idSaveImage(String name, byte[] mbyte)
  {
    this.name = name;
    this.mbytImage = mbyte;
  }
}
