package co.belrabex.hypersnapsdk.objects;

import java.util.Date;

/** Where the device's IP address is, as the IP-to-location lookup answered, and when it was looked up. */
public class IPAddress {
    private String ip;
    private String city;
    private String region;
    private String country;
    private Double latitude;
    private Double longitude;
    private Date createdAt;

    public String getIp() { return ip; }
    public String getCity() { return city; }
    public String getRegion() { return region; }
    public String getCountry() { return country; }
    public Double getLatitude() { return latitude; }
    public Double getLongitude() { return longitude; }
    public Date getCreatedAt() { return createdAt; }
    public void setCreatedAt(Date createdAt) { this.createdAt = createdAt; }
}
