/*
 * Finds streaming devices on the local network by SSDP search for the "roku:ecp" service type and
 * talks to each over plain HTTP to read its name, list its apps and launch deep links. The
 * constructor starts a scan. Each discovered device is stored by serial number in a shared
 * synchronized map, and a background thread prefetches its channels. Route listing, playback and
 * channel lookup all read that map, so a device can be used only after a scan has recorded it.
 */
package com.valtavan.valtavan.cast.roku;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import com.valtavan.valtavan.cast.CastManager;
import com.valtavan.valtavan.cast.CastTarget;
import com.valtavan.valtavan.cast.Channel;
import com.valtavan.valtavan.cast.PlayOnTVRequest;

import io.resourcepool.ssdp.client.SsdpClient;
import io.resourcepool.ssdp.model.DiscoveryListener;
import io.resourcepool.ssdp.model.SsdpRequest;
import io.resourcepool.ssdp.model.SsdpService;
import io.resourcepool.ssdp.model.SsdpServiceAnnouncement;

import java.io.StringReader;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class RokuManager extends CastManager {

    /**
     * Holds a found device's display name, its base location URL and its cached channel list;
     * getChannels treats an empty list as not yet fetched.
     */
    private static class Roku {

        private final String name;
        private final String location;
        private final List<Channel> channels;

        private Roku(String name, String location) {
            this.name = name;
            this.location = location;
            this.channels = new ArrayList<>();
        }

        void setChannels(List<Channel> newChannels) {
            this.channels.clear();
            this.channels.addAll(newChannels);
        }

    }

    /**
     * Discovery stays open this long before the client is stopped and the scan callback fires.
     */
    private static final long SCAN_DURATION_MILLIS = 3000;

    /**
     * Keyed by SSDP serial number, which is also the device id put in each CastTarget and expected
     * back in play and channel requests; discovery callbacks, the prefetch thread and callers all
     * touch it.
     */
    private final Map<String, Roku> availableRokus;

    public RokuManager() {
        super();

        this.availableRokus = Collections.synchronizedMap(new HashMap<>());
        scanDevices(null);
    }

    @Override
    public List<CastTarget> getAvailableCastRoutes() {
        List<CastTarget> result = new ArrayList<>();
        // Iterating a synchronized map's entry set needs the map's own lock, or a concurrent put
        // from discovery could break the loop.
        synchronized (this.availableRokus) {
            for (Map.Entry<String, Roku> entry : this.availableRokus.entrySet()) {
                result.add(new CastTarget(CastType.ROKU, entry.getKey(), entry.getValue().name));
            }
        }

        return result;
    }

    @Override
    public void scanDevices(@Nullable Callback callback) {
        Log.d("JW", "starting active scan for roku devices...");
        SsdpClient client = SsdpClient.create();
        client.discoverServices(SsdpRequest.builder().serviceType("roku:ecp").build(), new DiscoveryListener() {

            // Reads the device description at its location and takes the first friendlyName
            // element as its name; if the URL, request or XML fails, the device is still
            // registered with the placeholder name "Roku".
            @Override
            public void onServiceDiscovered(SsdpService service) {
                String location = service.getLocation();
                String serialNumber = service.getSerialNumber();
                Log.d("JW", String.format("Roku discovered at %s!", location));

                Roku r = null;
                try {
                    HttpRequest httpRequest = new HttpRequest(location);
                    String response = httpRequest.get("/");
                    String body = HttpRequest.getBody(response);
                    DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    Document doc = db.parse(new InputSource(new StringReader(body)));
                    NodeList deviceInfoNode = doc.getElementsByTagName("friendlyName");
                    if (deviceInfoNode.getLength() >= 1) {
                        r = new Roku(deviceInfoNode.item(0).getTextContent(), location);
                        RokuManager.this.availableRokus.put(serialNumber, r);
                        // The prefetch runs off-thread with no callback, only to fill the cache so
                        // a later getChannels can answer without a request.
                        new Thread(() -> RokuManager.this.getChannels(serialNumber, null)).start();
                    }
                } catch (Exception e) {
                    Log.e("JW", "Problems while getting Roku name", e);
                }

                if (r == null) {
                    r = new Roku("Roku", location);
                }
                RokuManager.this.availableRokus.put(serialNumber, r);
            }

            @Override
            public void onServiceAnnouncement(SsdpServiceAnnouncement announcement) {
                Log.d("JW", String.format("Service announced something: %s", announcement));
            }

            @Override
            public void onFailed(Exception failure) {
                Log.e("JW", "error while scanning for Roku devices", failure);
            }

        });

        // Posted on the main looper to end the scan after SCAN_DURATION_MILLIS; the callback fires
        // even if no device answered.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Log.d("JW", "disconnecting SSDP");
            client.stopDiscovery();

            if (callback != null) {
                callback.onScanEnded();
            }
        }, SCAN_DURATION_MILLIS);
    }

    /**
     * POSTs to "/" plus the deeplink on the device, e.g. "launch/12" sends "POST /launch/12"; any
     * non-null raw response counts as success whatever its status, and null counts as an error.
     */
    @Override
    public void playOnDevice(PlayOnTVRequest request) {
        Log.d("JW", String.format("play on Roku request, device(%s), deeplink(%s)", request.getDeviceId(), request.getDeeplinkURL()));
        // Stores the request's promise in the inherited field before either report call.
        this.promise = request.getPromise();

        Roku rokuDevice = this.availableRokus.get(request.getDeviceId());
        if (rokuDevice != null) {
            try {
                HttpRequest httpRequest = new HttpRequest(rokuDevice.location);
                String response = httpRequest.postWithNoBody(String.format("/%s", request.getDeeplinkURL()));
                Log.d("JW", "response: " + response);
                if (response == null) {
                    reportError(String.format("couldn't cast to %s", rokuDevice.name));
                } else {
                    reportSuccess();
                }
            } catch (UnknownHostException e) {
                Log.e("JW", String.format("couldn't cast to %s", rokuDevice.name), e);
                reportError(String.format("couldn't cast to %s", rokuDevice.name));
            }
        } else {
            reportError("no route to cast to");
        }
    }

    @Override
    public boolean isValtaVanTVRunning() {
        return false;
    }

    /**
     * Answers from the cache when it has entries; otherwise it GETs /query/apps and makes one
     * Channel per app element from its id attribute, blocking the calling thread while it does so.
     */
    @Override
    public void getChannels(String deviceId, ChannelCallback callback) {
        Roku rokuDevice = this.availableRokus.get(deviceId);
        Log.d("JW", String.format("fetching channels on %s (%s)...", deviceId, (rokuDevice == null ? "unknown" : rokuDevice.location)));

        boolean scanSuccess = false;
        if (rokuDevice != null) {
            // A device with no apps leaves the cache empty, so each later call queries it again.
            if (rokuDevice.channels.isEmpty()) {
                try {
                    HttpRequest httpRequest = new HttpRequest(rokuDevice.location);
                    String response = httpRequest.get("/query/apps");
                    String body = HttpRequest.getBody(response);
                    DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    Document doc = db.parse(new InputSource(new StringReader(body)));
                    NodeList appsList = doc.getElementsByTagName("app");

                    List<Channel> channels = new ArrayList<>();
                    for (int i = 0; i < appsList.getLength(); i++) {
                        Node app = appsList.item(i);
                        // An app element without an id attribute throws here, and the catch below
                        // turns that into an empty-list answer.
                        channels.add(new Channel(app.getAttributes().getNamedItem("id").getNodeValue()));
                    }

                    scanSuccess = true;
                    rokuDevice.setChannels(channels);
                    if (callback != null) {
                        callback.onChannelsRetrieved(channels);
                    }
                } catch (Exception e) {
                    Log.e("JW", String.format("couldn't fetch channels for %s", rokuDevice.name), e);
                } finally {
                    // If the fetch failed before scanSuccess was set, the callback still gets an
                    // empty list.
                    if (!scanSuccess && callback != null) {
                        callback.onChannelsRetrieved(Collections.emptyList());
                    }
                }
            } else {
                Log.d("JW", String.format("channels for %s are already available, returning without scanning again...", deviceId));
                if (callback != null) {
                    callback.onChannelsRetrieved(rokuDevice.channels);
                }
            }
        } else {
            if (callback != null) {
                callback.onChannelsRetrieved(Collections.emptyList());
            }
        }

    }

}
