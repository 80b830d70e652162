/*
 * Holds one elementary stream's network, transport stream, service and component identifiers along
 * with its type, name and language; the constructor fills them once and only getters read them
 * afterwards; getLocator combines four of them into a dtv locator string.
 */
package br.org.dortanix.si;

public class ElementaryStreamNative
{

  /**
   * Values are stored exactly as passed, with no range or null checks.
   */
  public ElementaryStreamNative(int networkID, int tsID, int serviceID, short elementaryPID, int componentTag, byte type, String name, String associatedLanguage)
  {

    this.networkID = networkID;
    this.tsID = tsID;
    this.serviceID = serviceID;
    this.elementaryPID = elementaryPID;
    this.componentTag = componentTag;
    this.type = type;
    this.name = name;
    this.associatedLanguage = associatedLanguage;
  }

  public int getNetworkID()
  {
    return networkID;
  }

  public int getTsID()
  {
    return tsID;
  }

  public int getServiceID()
  {
    return serviceID;
  }

  public short getElementaryPID()
  {
    return elementaryPID;
  }

  public int getComponentTag()
  {
    return componentTag;
  }

  public byte getType()
  {
    return type;
  }

  public String getName()
  {
    return name;
  }

  public String getAssociatedLanguage()
  {
    return associatedLanguage;
  }

  public String getLocator()
  {
    return (new StringBuffer()).append("dtv://").append(Integer.toHexString(getNetworkID())).append(".").append(Integer.toHexString(getTsID())).append(".")
        .append(Integer.toHexString(getServiceID())).append("/").append(
            getComponentTag()).toString();
  }

  private int	 networkID;
  private int	 tsID;
  private int	 serviceID;
  private int	 componentTag;
  private short	 elementaryPID;
  private byte	 type;
  private String name;
  private String associatedLanguage;
}
