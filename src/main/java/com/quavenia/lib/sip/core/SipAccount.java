/*
 * Holds the SIP login and chooses between two server endpoints, each made of an IP and an
 * "ip:port" address string. The constructor loads fixed credentials and transport, builds both
 * endpoints from the same config values, and orders them by the address saved under
 * "prefered_endpoint". currentEndpoint returns the secondary endpoint while useBackup is set and
 * the preferred one otherwise. getRemoteIp, getRemoteEndpoint and the credentials' SIP domain all
 * follow that choice, and switchEndpoint saves the endpoint in current use as the preferred one.
 */
package com.quavenia.lib.sip.core;

import static com.quavenia.lib.sip.HttpRequest.logDebug;

import android.content.Context;
import android.gov.nist.javax.sip.clientauthutils.UserCredentials;

import com.quavenia.lib.sip.util.ConfigParser;
import com.quavenia.lib.sip.util.SettingUtils;

public final class SipAccount {
	/**
	 * These are static, so each new account replaces the endpoints that every instance compares
	 * against.
	 */
	private static Endpoint primaryEndpoint;
	private static Endpoint backupEndpoint;
	
	static final class Endpoint {
		private String ip;
		private String address;

		public Endpoint(String ip, int port) {
			this.ip = ip;
			this.address = ip + ":" + port;
		}
	}

	private String userName;
	private String password;
	private Endpoint preferredEndpoint;
	private Endpoint secondaryEndpoint;
	private boolean useBackup;
	private String localDomain;
	private String transport;
	private Context context;
	/**
	 * Reads the fields on each call, so setUserName and setPassword take effect for later
	 * authentication, and the SIP domain follows the current endpoint.
	 */
	private UserCredentials credentials = new UserCredentials() {
		@Override
		public final String getUserName() {
			return userName;
		}

		@Override
		public final String getPassword() {
			return password;
		}

		@Override
		public final String getSipDomain() {
			return currentEndpoint().ip;
		}
	};

	public static SipAccount create(Context context) {
		return new SipAccount(context);
	}

	private SipAccount(Context context) {
		this.context = context;

		userName = "1015";
		password = "<sip-password>";
		transport = "tcp";
		localDomain = "localhost";
		primaryEndpoint = new Endpoint(ConfigParser.getConfig().sipAddress, ConfigParser.getConfig().sipPort);
		backupEndpoint = new Endpoint(ConfigParser.getConfig().sipAddress, ConfigParser.getConfig().sipPort);
		// The account starts on the secondary endpoint: currentEndpoint returns it until
		// switchEndpoint clears this flag.
		useBackup = true;

		String startEndpoint = SettingUtils
				.get(this.context, "prefered_endpoint",
						primaryEndpoint.address);

		// Endpoints are matched by address string only; any saved value other than the primary's
		// address makes the backup the preferred endpoint.
		if (startEndpoint.equals(primaryEndpoint.address)) {
			preferredEndpoint = primaryEndpoint;
			secondaryEndpoint = backupEndpoint;
		} else {
			preferredEndpoint = backupEndpoint;
			secondaryEndpoint = primaryEndpoint;
		}
		logDebug("preferedEndpoint="+preferredEndpoint.address+"\nsecondaryEndpoint="+secondaryEndpoint);
	}

	public final void switchEndpoint() {
		// Takes the address of the endpoint in use. With primary A and backup B, preferred A,
		// secondary B and useBackup true, B is current; the switch saves B, makes B preferred and
		// clears useBackup, so B stays current until setUseBackup moves back to A.
		String toggledEndpoint = useBackup ? secondaryEndpoint.address
				: preferredEndpoint.address;
		SettingUtils.set(context, "prefered_endpoint", toggledEndpoint);

		if (toggledEndpoint.equals(primaryEndpoint.address)) {
			preferredEndpoint = primaryEndpoint;
			secondaryEndpoint = backupEndpoint;
		} else {
			preferredEndpoint = backupEndpoint;
			secondaryEndpoint = primaryEndpoint;
		}
		logDebug("preferedEndpoint="+preferredEndpoint.address+"\nsecondaryEndpoint="+secondaryEndpoint);
		useBackup = false;
	}

	public final String getUserName() {
		return userName;
	}

	public final String getRemoteIp() {
		logDebug("getRemoteIp return: " + currentEndpoint().ip);
		return currentEndpoint().ip;
	}

	public final String getDomain() {
		return localDomain;
	}

	private Endpoint currentEndpoint() {
		return useBackup ? secondaryEndpoint : preferredEndpoint;
	}

	public final String getRemoteEndpoint() {
		logDebug("getRemoteEndpoint return: " + currentEndpoint().address);
		return currentEndpoint().address;
	}

	public final String getTransport() {
		return transport;
	}

	public final UserCredentials getCredentials() {
		return credentials;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	public final void setPassword(String password) {
		this.password = password;
	}

	public final boolean isUsingBackup() {
		return useBackup;
	}

	// The argument is ignored; the backup endpoint is always selected.
	public final void setUseBackup(boolean useBackup) {
		this.useBackup = true;
	}
}
