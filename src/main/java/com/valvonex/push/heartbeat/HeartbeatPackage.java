/*
 * Builds the binary heartbeat packet for the push client. encode records a start time, fills the
 * fields from the cached uuid and PushConfig, writes them into a ByteBuffer and logs how long this
 * took. The packet starts with a three-byte header of flag, length and order. With a cached uuid,
 * the header is followed by the uuid and then the user id. Without one, it is followed by a 0x01
 * padding byte, the user id and the project id bytes. The single constant INSTANT holds all the
 * fields, so each encode call overwrites the previous one's values.
 */
package com.valvonex.push.heartbeat;

import android.text.TextUtils;

import cache.CacheManager;

import com.valvonex.push.PushManager;
import com.valvonex.utils.AppLogger;

import push.service.PushUtils;
import push.service.SystemUtils;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public enum HeartbeatPackage {
	INSTANT;
	private byte flag;

	private byte order;
	private byte[] userIdBytes;
	private byte[] uuidBytes;
	private byte[] projectIdBytes;
	private byte length;
	private byte padding = 0x01;
	long startTime;

	/**
	 * Order matters here: uuidBytes is loaded before buildFlag, which tests it, and computeLength
	 * runs last because it reads userIdBytes, uuidBytes and projectIdBytes.
	 */
	private void fillFields() {
		userIdBytes = loadUserId();
		uuidBytes = CacheManager.getInstance().getBytes("uuid_key");
		flag = buildFlag();
		order = (byte) 0x0001;
		projectIdBytes = loadProjectId();
		length = computeLength();
		AppLogger.debug(PushManager.LOG_PREFIX + "userid->" + PushUtils.bytesToHex(userIdBytes) + "<-uuidBytes->"
				+ PushUtils.bytesToHex(uuidBytes) + "<-flag->" + flag + "<-order->" + order + "<-progectId->" + PushUtils.bytesToHex(projectIdBytes) + "<-length->"
				+ length);
	}

	/**
	 * Parses the app key as a decimal int and converts it with PushUtils.intToBytes; an empty key,
	 * or one that fails to parse, gives four zero bytes.
	 */
	private byte[] loadUserId() {
		String userIdStr = PushManager.getConfig().getAppKey();
		if (TextUtils.isEmpty(userIdStr)) return new byte[] {0, 0, 0, 0};
		try {
			int userId = Integer.parseInt(userIdStr);
			byte[] userIdBytes = PushUtils.intToBytes(userId);
			return userIdBytes;
		}
		catch (Exception e) {
			return new byte[] { 0, 0, 0, 0 };
		}
	}

	/**
	 * Assembles an eight-character binary string: first a 1, then 1 if a uuid is cached, then 1 if
	 * the app is in the foreground, then five zeros; for example, a cached uuid with the app in
	 * the foreground gives "11100000".
	 */
	private byte buildFlag() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("1");
		stringBuffer.append(uuidBytes == null ? "0" : "1");
		boolean isAppIntheFont = SystemUtils.isAppInForeground(PushManager.getApp());
		AppLogger.debug(PushManager.LOG_PREFIX + "isAppIntheFont->" + isAppIntheFont);
		stringBuffer.append(isAppIntheFont ? "1" : "0");
		stringBuffer.append("00000");
		return PushUtils.binaryStringToByte(stringBuffer.toString());
	}

	/**
	 * Counts the payload bytes that follow the header. With a uuid, this is the uuid plus the user
	 * id. Without one, it is the user id, the project id and one byte for padding; for example, a
	 * 4-byte user id and an 8-byte project id give 13.
	 */
	private byte computeLength() {
		byte length = 0;
		if (uuidBytes != null) {
			length = (byte) (length + uuidBytes.length);
		}
		length = (byte) (length + userIdBytes.length);
		if (uuidBytes == null) {
			length = (byte) (length + projectIdBytes.length);
			length = (byte) (length + 1);
		}
		return length;
	}

	/**
	 * Takes the UTF-8 bytes of the app secret; they go into the packet only when no uuid is
	 * cached.
	 */
	private byte[] loadProjectId() {
		String projectIdStr = PushManager.getConfig().getAppSecret();
		byte[] projectIdBytes = null;
		try {
			projectIdBytes = projectIdStr.getBytes("utf-8");
		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return projectIdBytes;
	}

	/**
	 * Adds the three header bytes (flag, length, order) to a freshly computed payload size, which
	 * sizes the buffer exactly.
	 */
	private int totalLength() {
		return computeLength() + 3;
	}

	private byte[] buildPacket() {
		ByteBuffer byteBuffer = ByteBuffer.allocate(totalLength());
		byteBuffer.put(flag);
		byteBuffer.put(length);
		byteBuffer.put(order);
		if (uuidBytes != null) {
			byteBuffer.put(uuidBytes);
		}
		// The padding byte sits between the header and the user id, and only in the form without a
		// uuid.
		if (uuidBytes == null) {
			byteBuffer.put(padding);
		}
		byteBuffer.put(userIdBytes);
		if (uuidBytes == null) {
			byteBuffer.put(projectIdBytes);
		}
		((Buffer) byteBuffer).flip();
		return byteBuffer.array();

	}

	public byte[] encode() {
		startTime = System.currentTimeMillis();
		fillFields();
		byte[] bytes = buildPacket();
		AppLogger.debug(PushManager.LOG_PREFIX + "生成心跳包耗时>>>>>>" + (System.currentTimeMillis() - startTime) + "ms");
		return bytes;
	}

}
