/*
 * Holds a service's network, transport stream and service ids, channel number, name and network
 * name, and builds a dtv locator from the three ids.
 */
package br.org.dortanix.javatv.jni;

public class ServiceNative
{

  public ServiceNative(int networkId, int tsId, int serviceId, int number, String name, String networkName)
  {

    this.networkId = networkId;
    this.tsId = tsId;
    this.serviceId = serviceId;
    this.number = number;
    this.name = name;
    this.networkName = networkName;
  }

  public int getNetworkId()
  {
    return networkId;
  }

  public int getTransportStreamID()
  {
    return tsId;
  }

  public int getId()
  {
    return serviceId;
  }

  public String getLocator()
  {
    return (new StringBuffer()).append("dtv://").append(Integer.toHexString(networkId)).append(".").append(Integer.toHexString(tsId)).append(".").append(Integer
        .toHexString(serviceId)).toString();
  }

  public String getName()
  {
    return name;
  }

  public int getNumber()
  {
    return number;
  }

  /**
   * Final, so subclasses keep this form: the identity hash in hex plus the locator.
   */
  public final String toString()
  {
    return (new StringBuffer()).append("ServiceNative@").append(Integer.toHexString(hashCode())).append("[").append(getLocator()).append("]").toString();
  }

  public String getNetworkName()
  {
    return networkName;
  }

  private int	 networkId;
  private int	 tsId;
  private int	 serviceId;
  private int	 number;
  private String name;
  private String networkName;

}
