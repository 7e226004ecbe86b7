/*
 * Builds request URLs from the current domain and compares URL hosts with the current domain or
 * with the cached CDN host. The domain comes from DomainChecker, and the CDN host comes from the
 * "cdnurl" cache entry that DomainChecker fills after a domain request.
 */
package com.in.net.domain;

import android.net.Uri;
import android.text.TextUtils;

import com.in.net.AppConfig;

public class DomainUtils {

    public static String getDomain() {
        return DomainChecker.getInstance().getDomain();
    }

    /**
     * When no CDN host is cached, the main domain is stored as the CDN value, so later
     * isSameHostAsCdn calls compare against the main domain's host.
     */
    public static String getCdnUrl() {
        String domain = AppConfig.getCache("cdnurl");
        if (TextUtils.isEmpty(domain)) {
            domain = getDomain();
            AppConfig.putCache("cdnurl", domain);
        }
        return domain;
    }

    public static String buildUrl(String uri) {
        // An absolute URL is returned as given (the slash handling below would prefix it).
        if (uri.startsWith("http://") || uri.startsWith("https://")) return uri;
        String domain = getDomain();
        String lastc = domain.substring(domain.length() - 1);
        if(lastc.equals("/")){
            String frist = uri.substring(0,1);
            if(frist.equals("/")){
                uri = uri.substring(1,uri.length());
            }
        }else{
            String frist = uri.substring(0,1);
            if(!frist.equals("/")){
                uri = "/"+uri;
            }
        }

        if(!uri.startsWith("http://") && !uri.startsWith("https://")){
            uri = domain+uri;
        }

        return uri;
    }

    /**
     * uri 与 domain是否是相同域
     * */
    public static boolean isSameHostAsDomain(String uri){
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        Uri up = Uri.parse(uri);
        if(up==null){
            return false;
        }

        String scheme = up.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        if(scheme.equalsIgnoreCase("file")){
            // local file
            return false;
        }

        String domain = getDomain();
        if(domain==null){
            return false;
        }
        Uri domainUrl = Uri.parse(getDomain());

        String domainHost = domainUrl.getHost();
        String uriHost = Uri.parse(uri).getHost();
        if(uriHost==null){
            return false;
        }
        if(!TextUtils.isEmpty(domainHost) && uriHost.equals(domainHost)){
            return true;
        }

        return false;
    }

    /**
     * uri 与 cdn是否是相同域
     * */
    public static boolean isSameHostAsCdn(String uri){
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        Uri up = Uri.parse(uri);
        if(up==null){
            return false;
        }

        String scheme = up.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        if(scheme.equalsIgnoreCase("file")){
            // local file
            return false;
        }

        // Unlike isSameHostAsDomain, an empty cached CDN value gives false here instead of falling
        // back to another host.
        String domain = AppConfig.getCache("cdnurl");
        if(TextUtils.isEmpty(domain)){
            return false;
        }

        Uri domainUrl = Uri.parse(domain);

        String domainHost = domainUrl.getHost();
        String uriHost = Uri.parse(uri).getHost();
        if(uriHost==null){
            return false;
        }
        if(!TextUtils.isEmpty(domainHost) && uriHost.equals(domainHost)){
            return true;
        }

        return false;
    }

    /**
     * Only a file scheme, in any letter case, counts as local; a bare path such as "/sdcard/a.png"
     * has no scheme and returns false.
     */
    public static boolean isLocalFile(String filePath){
        Uri up = Uri.parse(filePath);
        if(up==null){
            return false;
        }

        String scheme = up.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        if(scheme.equalsIgnoreCase("file")){
            return true;
        }
        return false;
    }
}
