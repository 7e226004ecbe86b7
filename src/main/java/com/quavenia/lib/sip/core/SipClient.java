/*
 * Keeps one Android SIP user agent built on the JAIN-SIP stack: it registers with a server, places
 * and receives one call at a time, and passes stack events on to registered CallListeners. init
 * must run first; it stores the context and account, registers the alarm receiver and creates the
 * factory and main-thread handler. updateLocalAddress must run next; it finds the local IP and
 * builds the stack, provider and listening point that the SipEventListener is attached to.
 * Registration runs through RegisterSession tasks, and after a 200 OK an alarm is set to register
 * again. currentCall is shared by all paths, and most changes to it are posted to the main-thread
 * handler.
 */
package com.quavenia.lib.sip.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.gov.nist.javax.sip.SipStackExt;
import android.gov.nist.javax.sip.clientauthutils.AccountManager;
import android.gov.nist.javax.sip.clientauthutils.AuthenticationHelper;
import android.gov.nist.javax.sip.clientauthutils.UserCredentials;
import android.javax.sip.ClientTransaction;
import android.javax.sip.Dialog;
import android.javax.sip.DialogTerminatedEvent;
import android.javax.sip.IOExceptionEvent;
import android.javax.sip.ListeningPoint;
import android.javax.sip.PeerUnavailableException;
import android.javax.sip.RequestEvent;
import android.javax.sip.ResponseEvent;
import android.javax.sip.ServerTransaction;
import android.javax.sip.SipFactory;
import android.javax.sip.SipListener;
import android.javax.sip.SipProvider;
import android.javax.sip.SipStack;
import android.javax.sip.TimeoutEvent;
import android.javax.sip.TransactionTerminatedEvent;
import android.javax.sip.address.AddressFactory;
import android.javax.sip.header.CSeqHeader;
import android.javax.sip.header.ContactHeader;
import android.javax.sip.header.HeaderFactory;
import android.javax.sip.message.MessageFactory;
import android.javax.sip.message.Request;
import android.javax.sip.message.Response;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quavenia.lib.sip.CallException;
import com.quavenia.lib.sip.HttpRequest;
import com.quavenia.lib.sip.util.ConfigParser;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Properties;

public class SipClient {

	private static final String packageName = SipClient.class.getPackage().getName();
	/**
	 * The alarm PendingIntent and the receiver's IntentFilter use this same action, so the
	 * re-register alarm set after a 200 OK reaches RegisterAlarmReceiver.
	 */
	private static final String autoRegisterAction = packageName + ".ACTION_AUTO_REGISTER";
	
	/**
	 * Gates the unregister step in endCall: only when this is true does endCall(true) send a
	 * REGISTER with expires 0.
	 */
	private static boolean autoReregister = true;

	/**
	 * Created eagerly when the class loads; every caller shares this one instance and its fields.
	 */
	private static SipClient instance = new SipClient();
	public static SipClient getInstance() {
		return instance;
	}
	
	private SipFactory sipFactory;
	private SipStack sipStack;
	/**
	 * The provider and the three factories are null until createSipStack succeeds, and each
	 * rebuild of the stack replaces them.
	 */
	public SipProvider sipProvider;
	public MessageFactory messageFactory;
	public HeaderFactory headerFactory;
	public AddressFactory addressFactory = null;
	public String localHost;
	public String contactAddress = "127.0.0.1:5080";
	public int localPort = 55443;
	private ListeningPoint listeningPoint;
	/**
	 * The single active call; while it is non-null, makeCall does nothing and an incoming INVITE
	 * gets 486 Busy Here.
	 */
	public InviteSession currentCall;
	/**
	 * addListener keeps out null and duplicates; every SipEventListener callback walks this list.
	 */
	private ArrayList<CallListener> listeners = new ArrayList<CallListener>();
	
	private SipEventListener sipListener;
	/**
	 * Null means no registration is in progress; registered turns true only after a 200 OK whose
	 * expires value is greater than zero.
	 */
	private RegisterSession registrationTimer;
	private RegisterAlarmReceiver receiver;
	private AlarmManager alarmManager;
	/**
	 * The pending re-register alarm; the next 200 OK to a REGISTER cancels it before a new one is
	 * set.
	 */
	private PendingIntent alarmIntent;
	private Handler handler;
	public Context context;
	public SipAccount account;
	private boolean initialized;
	
	/**
	 * Runs only once, so a second call with another account is ignored; it does not build the
	 * stack, which needs localHost from updateLocalAddress.
	 */
	public final synchronized void init(Context ctx, SipAccount account) {
		if (initialized) return;
		this.context = ctx;
		this.account = account;
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (receiver == null) {
			receiver = new RegisterAlarmReceiver();
		}
		// On API 33 and later the receiver must be registered with an export flag;
		// RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(receiver, new IntentFilter(autoRegisterAction), Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, new IntentFilter(autoRegisterAction));
		}
		sipFactory = SipFactory.getInstance();
		sipFactory.setPathName("android.gov.nist");
		sipListener = new SipEventListener();
		// Every runnable posted through this handler runs on the main thread, so the posted
		// changes to currentCall happen in order on that thread.
		handler = new Handler(context.getMainLooper());
		initialized = true;
	}
	
	/**
	 * Builds the stack again for the current account and localHost; the old listening point and
	 * provider are removed first, and sipListener is detached from the old provider.
	 */
	private void createSipStack() {
		try {
			if (sipStack != null) {
				sipStack.deleteListeningPoint(listeningPoint);
				sipProvider.removeSipListener(sipListener);
				sipStack.deleteSipProvider(sipProvider);
			}
			
			Properties properties = new Properties();
			// Sets the outbound proxy to the account endpoint, then "/", then the transport, so
			// every request is routed through that endpoint.
			properties.setProperty("android.javax.sip.OUTBOUND_PROXY", account.getRemoteEndpoint() + "/" + account.getTransport());
			properties.setProperty("android.javax.sip.STACK_NAME", "SipStack@" + account.getRemoteEndpoint());
			properties.setProperty("android.gov.nist.javax.sip.STACK_LOGGER", this.getClass().getPackage().getName() + ".StackLogger");
			
			sipStack = sipFactory.createSipStack(properties);
			headerFactory = sipFactory.createHeaderFactory();
			addressFactory = sipFactory.createAddressFactory();
			messageFactory = sipFactory.createMessageFactory();
			// Binds to localHost:localPort with the account transport; if localHost is not set
			// yet, the exception is only logged.
			listeningPoint = sipStack.createListeningPoint(localHost, localPort, account.getTransport());
			sipProvider = sipStack.createSipProvider(listeningPoint);
			sipProvider.addSipListener(sipListener);
		} catch (PeerUnavailableException e) {
			HttpRequest.logWarning(e);
		} catch (Exception ex) {
			// Any failure is logged and swallowed, which can leave the stack, provider or
			// factories from an earlier build in place.
			HttpRequest.logWarning(ex);
		}
	}
	
	public final boolean isInitialized() {
		return initialized;
	}
	
	/**
	 * Refreshes contactAddress on each call but rebuilds the stack only when the host changes; the
	 * result is whether localHost has ever been set.
	 */
	public final boolean updateLocalAddress() {
		String host = resolveLocalAddress();
		if (host != null) {
			contactAddress = host + ":" + String.valueOf(localPort);
			if (!host.equals(localHost)) {
				localHost = host;
				createSipStack();
			}
		}
		return localHost != null;
	}
	
	public final void register() {
		// Asks for 300 seconds of registration; scheduleRegister creates the RegisterSession on
		// the first positive value.
		scheduleRegister(300);
	}
	
	public final void unregister() {
		// Expires 0 removes the registration; if no RegisterSession exists, scheduleRegister
		// returns without doing anything.
		scheduleRegister(0);
	}
	
	/**
	 * The call is ignored if another one is active. If the client is already registered, the call
	 * is answered at once; otherwise the 200 OK to the REGISTER calls acceptCall later.
	 */
	public final void makeCall(final InviteSession call) {
		HttpRequest.logDebug("make call to: " + call.remoteName);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (currentCall != null) return;
				currentCall = call;
				SipCallManager.getInstance().stop();
				SipCallManager.getInstance().start(context, currentCall);
				if (registrationTimer != null && registrationTimer.registered) {
					acceptCall();
				} else {
					register();
				}
			}
		});
	}
	
	/**
	 * Null and duplicate listeners are ignored, so each listener gets each event only once.
	 */
	public final void addListener(CallListener listener) {
		if (listener == null) return;
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}
	
	public final void removeListener(CallListener listener) {
		if (listener == null) return;
		if (listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}
	
	public final void setMuted(final boolean muted) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				SipCallManager.getInstance().setSpeakerphone(muted);
			}
		});
	}
	
	public final void sendDtmf(final String key) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				SipCallManager.getInstance().sendDtmf(key);
			}
		});
	}
	
	/**
	 * call.hangup runs on its own thread so the main-thread runnable does not wait on it;
	 * endCall(false) then clears currentCall without unregistering.
	 */
	public final void hangUp() throws CallException {
		handler.post(new Runnable() {
			@Override
			public void run() {
				final InviteSession call = SipCallManager.getInstance().getSession();
				if (call != null) {
					Thread hangupThread = new Thread(new Runnable() {
						@Override
						public void run() {
							call.hangup();
						}
						
					});
					hangupThread.start();
					SipCallManager.getInstance().stop();
					endCall(false);
				}
			}
		});
	}
	
	/**
	 * Each call starts a new thread that runs a RegisterTimeTask for the given expires value; the
	 * failure runnable ends any call without re-registering. For example, unregister() before any
	 * register() finds a null timer with expires 0 and returns.
	 */
	private void scheduleRegister(int expires) {
		if (!initialized) return;
		if (registrationTimer == null) {
			if (expires <= 0) return;
			registrationTimer = new RegisterSession();
			registrationTimer.start();
		}

		RegisterSession timer = registrationTimer;
		Runnable reregister = new Runnable() {
			@Override
			public void run() {
				HttpRequest.logDebug("send registry failed...");
				endCall(false);
			}
		};
		new Thread(timer.new RegisterTimeTask(expires, reregister)).start();
	}
	
	private static String resolveLocalAddress() {
		Socket socket = null;
		try {
			String localAddress = null;
			socket = new Socket();
			// Connecting to the SIP server with a 6 s timeout makes the OS pick the outgoing
			// interface; its address is reported as the local host, and any failure yields 127.0.0.1.
			ConfigParser.InnerConfig config = ConfigParser.getConfig();
			socket.connect(new InetSocketAddress(config.sipAddress, config.sipPort), 6000);
			localAddress = socket.getLocalAddress().getHostAddress();
			HttpRequest.logDebug("Socket local address="+localAddress);
			return localAddress;
		} catch (UnknownHostException e) {
			HttpRequest.logError("unknow host network");
			return "127.0.0.1";
		} catch (IOException e) {
			HttpRequest.logError("no network connection");
			return "127.0.0.1";
		} catch (Exception e){
			HttpRequest.logError("unknow socket error.");
			return "127.0.0.1";
		}finally{
			// Closing errors are only logged, so the address found above is still returned.
			if (socket!=null) {//关闭socket
				try {
					socket.close();
				} catch (Exception e) {
					HttpRequest.logError(e.getMessage());
				}
			}
		}
	}
	
	/**
	 * Marks the account as using its backup, then rebuilds the stack so the proxy properties are
	 * read again, and registers. Callers invoke this only when the backup is not already in use.
	 */
	private void reconnect() {
		account.setUseBackup(true);
		createSipStack();
		scheduleRegister(300);
	}
	
	/**
	 * A finalized call is not answered. For an outgoing call, listeners then get onRegisterFailed,
	 * whether or not the answer step ran.
	 */
	public final void acceptCall() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (currentCall == null) return;
				if (!currentCall.finalized) {
					SipCallManager.getInstance().answer(currentCall);
				}
				if (!currentCall.isIncomingCall()) {
					sipListener.onRegisterFailed();
				}
			}
		});
	}
	
	/**
	 * Uses the event's server transaction, or creates one if there is none; if none can be had, no
	 * response is sent, and any failure is only logged.
	 */
	private void sendResponse(RequestEvent event, int responseCode) {
		try {
			ServerTransaction serverTransaction = event.getServerTransaction();
			if (serverTransaction == null) {
				serverTransaction = sipProvider.getNewServerTransaction(event.getRequest());
			}
			if (serverTransaction == null) return;
			Response response = messageFactory.createResponse(responseCode, event.getRequest());
			serverTransaction.sendResponse(response);
			HttpRequest.logDebug(response.toString());
		} catch (Exception e) {
			HttpRequest.logWarning(e);
		}
		
	}
	
	/**
	 * With canReregist true and autoReregister set, the call ends and the registration is dropped
	 * by unregister(). The main-thread check compares thread ids; off the main thread the work is
	 * posted, so currentCall is changed only on the main thread.
	 */
	private void endCall(final boolean canReregist) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				final InviteSession call = SipCallManager.getInstance().getSession();
				if (call != null) {
					Thread hangupThread = new Thread(new Runnable() {
						@Override
						public void run() {
							call.hangup();
						}
						
					});
					hangupThread.start();
					SipCallManager.getInstance().stop();
				}
				currentCall = null;
				sipListener.onInfo(null);
				if (canReregist && autoReregister) {
					unregister();
				}
			}
		};
		boolean isMainThread = Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();
		if (isMainThread) {
			runnable.run();
		} else {
			handler.post(runnable);
		}
	}
	
	/**
	 * Adds three app-level callbacks to the JAIN-SIP listener set; SipEventListener raises them
	 * itself.
	 */
	public interface CallListener extends SipListener {
		public void onIncomingRequest(RequestEvent event);
		
		public void onRegisterFailed();
		
		public void onInfo(String info);
	}
	
	/**
	 * Gives the AuthenticationHelper the account credentials for any transaction and any realm.
	 */
	final class CredentialsProvider implements AccountManager {
		private SipClient client = SipClient.this;
		
		@Override
		public UserCredentials getCredentials(ClientTransaction challengedTransaction, String realm) {
			return client.account.getCredentials();
		}
	}
	
	/**
	 * Wakes at half the registration lifetime and posts register() to the main thread to renew it.
	 */
	final class RegisterAlarmReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					register();
				}
			});
		}
		
	}
	
	/**
	 * The only listener attached to the provider; it first gives each event to every CallListener,
	 * swallowing their exceptions so one failing listener does not block the others or the
	 * handling below.
	 */
	final class SipEventListener implements CallListener {

		@Override
		public void onIncomingRequest(RequestEvent event) {
			for (CallListener listener : listeners) {
				try {
					listener.onIncomingRequest(event);
				} catch (Exception e) {}
			}
		}
		
		@Override
		public void onRegisterFailed() {
			for (CallListener listener : listeners) {
				try {
					listener.onRegisterFailed();
				} catch (Exception e) {}
			}
		}
		
		@Override
		public void processRequest(RequestEvent requestReceivedEvent) {
			HttpRequest.logDebug(requestReceivedEvent.getRequest().toString());
			
			for (SipListener listener : listeners) {
				try {
					listener.processRequest(requestReceivedEvent);
				} catch (Exception e) {}
			}
			// A new INVITE is taken only when no call is active and the body has content; an
			// INVITE with no body gets 400 Bad Request.
			if ("INVITE".equals(requestReceivedEvent.getRequest().getMethod())) {
				try {
					if (currentCall == null) {
						Request request = requestReceivedEvent.getRequest();
						// getRawContent is decoded as UTF-8; a request without a body has none.
						String content = request.getRawContent() == null ? null : new String(request.getRawContent(), "UTF-8");
						if (TextUtils.isEmpty(content)) {
							sendResponse(requestReceivedEvent, Response.BAD_REQUEST);
							return;
						}
						final InviteSession call = InviteSession.newIncoming(requestReceivedEvent);
						// reject is called with 100 Trying and then with 180 Ringing before the
						// session goes to the media manager.
						call.reject(Response.TRYING);
						call.reject(Response.RINGING);
						handler.post(new Runnable() {
							@Override
							public void run() {
								currentCall = call;
								SipCallManager.getInstance().stop();
								SipCallManager.getInstance().start(context, currentCall);
							}
						});
						// Runs on the stack thread, so listeners may hear of the INVITE before the
						// posted runnable has set currentCall.
						sipListener.onIncomingRequest(requestReceivedEvent);
					} else {
						sendResponse(requestReceivedEvent, Response.BUSY_HERE);
					}
				} catch (Exception e) {
					HttpRequest.logWarning(e);
				}
			} else if ("BYE".equals(requestReceivedEvent.getRequest().getMethod())) {
				try {
					ServerTransaction serverTransaction = requestReceivedEvent.getServerTransaction();
					if (serverTransaction == null) {
						serverTransaction = sipProvider.getNewServerTransaction(requestReceivedEvent.getRequest());
					}
					if (serverTransaction == null) return;
					Response response = messageFactory.createResponse(Response.OK, requestReceivedEvent.getRequest());
					serverTransaction.sendResponse(response);
					endCall(true);
					HttpRequest.logDebug(response.toString());
				} catch (Exception e) {
					HttpRequest.logWarning(e);
				}
			} else if ("UPDATE".equals(requestReceivedEvent.getRequest().getMethod())) {
				try {
					ServerTransaction serverTransaction = requestReceivedEvent.getServerTransaction();
					if (serverTransaction == null) {
						serverTransaction = sipProvider.getNewServerTransaction(requestReceivedEvent.getRequest());
					}
					if (serverTransaction == null) return;
					Response response = messageFactory.createResponse(Response.OK, requestReceivedEvent.getRequest());
					serverTransaction.sendResponse(response);
					HttpRequest.logDebug(response.toString());
				} catch (Exception e) {
					HttpRequest.logWarning(e);
				}
			} else if ("CANCEL".equals(requestReceivedEvent.getRequest().getMethod())) {
				try {
					ServerTransaction serverTransaction = requestReceivedEvent.getServerTransaction();
					if (serverTransaction == null) {
						serverTransaction = sipProvider.getNewServerTransaction(requestReceivedEvent.getRequest());
					}
					if (serverTransaction == null) return;
					if (currentCall != null) {
						Response response = messageFactory.createResponse(Response.OK, requestReceivedEvent.getRequest());
						serverTransaction.sendResponse(response);
						currentCall.reject(Response.REQUEST_TERMINATED);
						endCall(false);
					}
				} catch (Exception e) {
					HttpRequest.logWarning(e);
				}
			}
		}
		
		@Override
		public void processResponse(ResponseEvent responseReceivedEvent) {
			HttpRequest.logDebug(responseReceivedEvent.getResponse().toString());
			
			for (SipListener listener : listeners) {
				try {
					listener.processResponse(responseReceivedEvent);
				} catch (Exception e) {}
			}

			// The method of the request this response answers decides how it is handled.
			String method = responseReceivedEvent.getClientTransaction().getRequest().getMethod();
			
			if ("REGISTER".equals(method)) {
				Response response = responseReceivedEvent.getResponse();
				ClientTransaction clientTransaction = responseReceivedEvent.getClientTransaction();
				
				// Each 401 or 407 to a REGISTER adds one to the session's challenge count.
				RegisterSession timer = registrationTimer;
				if (timer != null && "REGISTER".equals(responseReceivedEvent.getClientTransaction().getRequest().getMethod())) {
					int code = responseReceivedEvent.getResponse().getStatusCode();
					if (code == Response.UNAUTHORIZED || code == Response.PROXY_AUTHENTICATION_REQUIRED) {
						timer.authChallengeCount++;
					}
				}
				
				int code = response.getStatusCode();
				// For a 200 OK, expires comes from the Expires header, else from the Contact
				// expires parameter, else it is 0; a value of 0, as in the reply to an unregister,
				// drops the RegisterSession.
				if ( code == Response.OK) {
					account.switchEndpoint();
					if (alarmIntent != null) {
						alarmManager.cancel(alarmIntent);
						alarmIntent = null;
					}
					if (registrationTimer == null) return;
					int expires = 0;
					if (response.getExpires() != null) {
						expires = response.getExpires().getExpires();
					} else if (response.getHeader(ContactHeader.NAME) != null){
						ContactHeader contact = (ContactHeader) response.getHeader(ContactHeader.NAME);
						expires = contact.getExpires();
					}
					registrationTimer.registered = expires > 0;
					if (!registrationTimer.registered) {
						registrationTimer = null;
						return;
					}
					// Integer math sets the alarm at half the lifetime: 300 gives 300/2*1000 =
					// 150000 ms, and 301 also gives 150 s.
					long when = System.currentTimeMillis() + expires / 2 * 1000;
					Intent intent = new Intent(autoRegisterAction);
					alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
					alarmManager.set(AlarmManager.RTC_WAKEUP, when, alarmIntent);
					// Goes on with a call made by makeCall while the client was not registered.
					acceptCall();
				} else if (code == Response.UNAUTHORIZED || code == Response.PROXY_AUTHENTICATION_REQUIRED) {
					// Builds an authorized copy of the challenged REGISTER from the account
					// credentials and sends it in a new client transaction.
					AuthenticationHelper helper = ((SipStackExt) sipStack).getAuthenticationHelper(new CredentialsProvider(), headerFactory);
					try {
						ClientTransaction transaction = helper.handleChallenge(response, clientTransaction, sipProvider, 5);
						transaction.sendRequest();
						HttpRequest.logDebug(transaction.getRequest().toString());
					} catch (Exception e) {
						HttpRequest.logWarning(e);
					}
				} else {
					// For a 4xx or 5xx on the primary endpoint (503 gives group 5), the client
					// fails over to the backup; any other code, or any failure on the backup,
					// drops the RegisterSession.
					int group = code / 100;
					if ((group == 4 || group == 5)
							&& !account.isUsingBackup()) {
						reconnect();
					} else if (registrationTimer != null) {
						registrationTimer = null;
					}
				}
			} else if ("INVITE".equals(method)) {
				final Response response = responseReceivedEvent.getResponse();
				int status = response.getStatusCode();
				// 100 Trying is ignored; any response other than 200, 180 or 183 ends the call and
				// unregisters.
				if (status == Response.TRYING)  {
					return;
				}
				if (status == Response.OK || status == Response.RINGING || status == Response.SESSION_PROGRESS) {
					try {
						String content = new String(response.getRawContent(), "UTF-8");
						if (!TextUtils.isEmpty(content)) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									// only forward the answer while this call is still the active session
									if (SipCallManager.getInstance().getSession() == currentCall) {
										SipCallManager.getInstance().onRemoteAnswer(content);
									}
								}
							});
						}
						if (status == Response.OK) {
							ClientTransaction clientTransaction = responseReceivedEvent.getClientTransaction();
							Dialog tmpDialog;
							if (clientTransaction != null) {
								tmpDialog = clientTransaction.getDialog();
							} else {
								tmpDialog = responseReceivedEvent.getDialog();
							}
							// The ACK uses the CSeq number of this 200 OK, which is the number of
							// the INVITE it answers.
							long cseq = ((CSeqHeader) response.getHeader(CSeqHeader.NAME)).getSeqNumber();
							Request ack = tmpDialog.createAck(cseq);
							tmpDialog.sendAck(ack);
						}						
					} catch (Exception e) {
						HttpRequest.logWarning(e);
					}
				} else {
					endCall(true);
				}
			} else if ("BYE".equals(method)) {
				endCall(true);
			}
		}
		
		@Override
		public void processTimeout(TimeoutEvent timeoutEvent) {
			HttpRequest.logDebug("processTimeout(): timeoutEvent=" + timeoutEvent);
			// A REGISTER timeout on the primary endpoint fails over to the backup and returns
			// early, so listeners do not hear of that timeout.
			if (!timeoutEvent.isServerTransaction() && timeoutEvent.getClientTransaction() != null &&
					timeoutEvent.getClientTransaction().getRequest() != null &&
					"REGISTER".equals(timeoutEvent.getClientTransaction().getRequest().getMethod())) {
				if (!account.isUsingBackup()) {
					reconnect();
					return;
				} else {
					// Reached only when the backup is already in use; registrationTimer may have
					// been cleared by an earlier failed or unregistering response.
					if (registrationTimer != null) {
						registrationTimer.registered = false;
					}
				}
			}
			
			for (SipListener listener : listeners) {
				try {
					listener.processTimeout(timeoutEvent);
				} catch (Exception e) {}
			}
			
			// The argument is true for any timeout except a client REGISTER timeout; a failed
			// REGISTER ends the call without sending another unregister.
			endCall(timeoutEvent.isServerTransaction() || 
					timeoutEvent.getClientTransaction() == null || 
					timeoutEvent.getClientTransaction().getRequest() == null ||
					!"REGISTER".equals(timeoutEvent.getClientTransaction().getRequest().getMethod()));
		}

		@Override
		public void processIOException(IOExceptionEvent exceptionEvent) {
			HttpRequest.logDebug("processIOException(): ioExceptionEvent=" + exceptionEvent);
			for (SipListener listener : listeners) {
				try {
					listener.processIOException(exceptionEvent);
				} catch (Exception e) {}
			}
			// A transport error ends any call without unregistering.
			endCall(false);
		}

		@Override
		public void processTransactionTerminated(TransactionTerminatedEvent transactionTerminatedEvent) {
			for (SipListener listener : listeners) {
				try {
					listener.processTransactionTerminated(transactionTerminatedEvent);
				} catch (Exception e) {}
			}
		}

		@Override
		public void processDialogTerminated(final DialogTerminatedEvent dialogTerminatedEvent) {
			// The check is posted so currentCall is read on the main thread; only the current
			// call's dialog ends the call, and the listeners below may hear of it first.
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (currentCall != null && dialogTerminatedEvent.getDialog().equals(currentCall.dialog)) {	
						endCall(true);
					}
				}
			});
			for (SipListener listener : listeners) {
				try {
					listener.processDialogTerminated(dialogTerminatedEvent);
				} catch (Exception e) {}
			}
		}

		@Override
		public void onInfo(final String info) {
			for (CallListener listener : listeners) {
				try {
					listener.onInfo(info);
				} catch (Exception e) {}
			}
		}
		
	}
	
}
