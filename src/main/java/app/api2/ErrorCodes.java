/*
 * Holds integer error code constants, each equal to its numeric suffix: 2001 through 2020, and
 * 3001. Each name only restates its value, so callers compare against them as plain ints.
 */
package app.api2;

public class ErrorCodes {


    public static final int CODE_2001 = 2001, CODE_2002 = 2002, CODE_2003 = 2003, CODE_2004 = 2004,
            CODE_2005 = 2005, CODE_2006 = 2006, CODE_2007 = 2007, CODE_2008 = 2008,
            CODE_2009 = 2009, CODE_2010 = 2010, CODE_2011 = 2011, CODE_2012 = 2012,
            CODE_2013 = 2013, CODE_2014 = 2014, CODE_2015 = 2015, CODE_2016 = 2016,
            CODE_2017 = 2017, CODE_2018 = 2018, CODE_2019 = 2019, CODE_2020 = 2020;

    public static final int CODE_3001 = 3001;



}
