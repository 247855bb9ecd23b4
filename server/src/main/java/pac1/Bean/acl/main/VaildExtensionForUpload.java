package pac1.Bean.acl.main;

/**
 * Extensions (upper case, as taken from an uploaded file's name) that the upload services know.
 * An extension not listed is refused by valueOf; a listed one is accepted only when it is valid:
 * archives, scripts of the load tools, logs, settings, tabular files, certificates and images are;
 * programs and web pages that a server could run are not.
 */
public enum VaildExtensionForUpload
{
  ZIP(true), TAR(true), GZ(true), JMX(true), HAR(true), JSON(true), XML(true), CSV(true), XLS(true), XLSX(true),
  TXT(true), LOG(true), CONF(true), PROPERTIES(true), YAML(true), YML(true), CRT(true), CER(true), PEM(true),
  KEY(true), JKS(true), P12(true), PNG(true), JPG(true), JPEG(true), GIF(true), BMP(true),
  SH(false), EXE(false), BAT(false), JAR(false), CLASS(false), JSP(false), PHP(false), HTML(false), HTM(false), JS(false), SVG(false);

  private final boolean fileExtensionIsValid;

  private VaildExtensionForUpload(boolean fileExtensionIsValid)
  {
    this.fileExtensionIsValid = fileExtensionIsValid;
  }

  public boolean isFileExtensionIsValid()
  {
    return fileExtensionIsValid;
  }
}
