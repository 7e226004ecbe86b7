/*
 * Holds a class's simple name cut to at most 23 characters, which is Android's log tag limit on
 * older releases.
 */
package app.util;

public class LoggerFactory {

    private String name;

    private LoggerFactory(String name) {
        this.name = name;
    }

    public static LoggerFactory forClass(Class clazz) {
        String name = clazz.getSimpleName();
        if (name.length() > 23) {
            name = name.substring(0, 23);
        }
        return new LoggerFactory(name);
    }

}
