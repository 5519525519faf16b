// Stand-in for Adobe mobile core's service provider (not served): its device-info service slot (a) stays empty here.
package services;

public final class ServiceHolder {
    public static final ServiceHolder provider = new ServiceHolder();

    public Object a;
}
