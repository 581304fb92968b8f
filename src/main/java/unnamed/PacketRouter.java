package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.draroza.R;
import com.draroza.vpn.TrafficCaptureVpnService;

import java.io.IOException;
import java.net.BindException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.PortUnreachableException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class PacketRouter implements re1 {
    public final byte kind;
    public final Object delegate;
    public final Object config;
    public final Object tracker;
    public final Object sessions;
    public final Object sessionCount;
    public final Object buffer;

    public PacketRouter(byte mode) {
        kind = mode;
        switch (mode) {
            case 1: {
                Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                delegate = fillPaint;
                Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                config = strokePaint;
                Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                tracker = textPaint;
                sessions = new Path();
                sessionCount = new RectF();
                buffer = new RectF();
                Paint.Style style = Paint.Style.FILL;
                fillPaint.setStyle(style);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeCap(Paint.Cap.ROUND);
                strokePaint.setStrokeJoin(Paint.Join.ROUND);
                textPaint.setStyle(style);
                textPaint.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setColor(android.graphics.Color.WHITE);
                return;
            }
            default:
                delegate = new int[]{R.drawable.abc_textfield_search_default_mtrl_alpha,
                        R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha};
                config = new int[]{R.drawable.abc_ic_commit_search_api_mtrl_alpha,
                        R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha,
                        R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha,
                        R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
                tracker = new int[]{R.drawable.abc_textfield_activated_mtrl_alpha,
                        R.drawable.abc_textfield_search_activated_mtrl_alpha,
                        R.drawable.abc_cab_background_top_mtrl_alpha, R.drawable.abc_text_cursor_material,
                        R.drawable.abc_text_select_handle_left_mtrl, R.drawable.abc_text_select_handle_middle_mtrl,
                        R.drawable.abc_text_select_handle_right_mtrl};
                sessions = new int[]{R.drawable.abc_popup_background_mtrl_mult,
                        R.drawable.abc_cab_background_internal_bg, R.drawable.abc_menu_hardkey_panel_mtrl_mult};
                sessionCount = new int[]{R.drawable.abc_tab_indicator_material,
                        R.drawable.abc_textfield_search_material};
                buffer = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material,
                        R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
                return;
        }
    }

    public PacketRouter(PacketEngine engine, VpnServiceRef serviceRef, DnsCache dnsCache) {
        this.kind = 4;
        this.sessions = new LinkedHashMap<>(64, 0.75f, true);
        this.sessionCount = new AtomicInteger(0);
        this.buffer = ByteBuffer.allocate(4096);
        this.delegate = engine;
        this.config = serviceRef;
        this.tracker = dnsCache;
    }

    public PacketRouter(PacketEngine engine, VpnServiceRef serviceRef, RandomSource randomSource) {
        this.kind = 3;
        this.sessions = new LinkedHashMap<>(64, 0.75f, true);
        this.sessionCount = new AtomicInteger(0);
        this.buffer = ByteBuffer.allocate(1380);
        this.delegate = engine;
        this.config = serviceRef;
        this.tracker = randomSource;
    }

    public PacketRouter(Painter onDelta) {
        this.kind = 2;
        this.delegate = onDelta;
        this.config = new kw(this);
        this.tracker = new tv0();
        Boolean initialValue = Boolean.FALSE;
        u10 policy = u10.N;
        this.sessions = yg0.z(initialValue, policy);
        this.sessionCount = yg0.z(initialValue, policy);
        this.buffer = yg0.z(initialValue, policy);
    }

    public static boolean isKnownName(String name) {
        String normalized = name.trim();
        return !normalized.isEmpty() && !"unknown".equalsIgnoreCase(normalized) &&
                !"resolving...".equalsIgnoreCase(normalized) &&
                !"resolving\u2026".equalsIgnoreCase(normalized);
    }

    public static CdnProvider detectProvider(String name) {
        if (isKnownName(name)) {
            String normalized = name.trim().toLowerCase(Locale.ROOT);
            if (normalized.contains("google") || normalized.contains("youtube") ||
                    normalized.contains("android")) {
                return CdnProvider.GOOGLE;
            }
            if (normalized.contains("amazon") || normalized.contains("aws") ||
                    normalized.contains("cloudfront")) {
                return CdnProvider.AMAZON;
            }
            if (normalized.contains("cloudflare")) {
                return CdnProvider.CLOUDFLARE;
            }
            if (normalized.contains("fastly")) {
                return CdnProvider.FASTLY;
            }
            if (normalized.contains("microsoft") || normalized.contains("azure")) {
                return CdnProvider.MICROSOFT;
            }
            if (normalized.contains("facebook")) {
                return CdnProvider.FACEBOOK;
            }
            if (normalized.equals("meta") || normalized.contains("meta platforms") ||
                    normalized.contains("instagram") || normalized.contains("whatsapp")) {
                return CdnProvider.META;
            }
            if (normalized.contains("apple") || normalized.contains("icloud")) {
                return CdnProvider.APPLE;
            }
            if (normalized.equals("ovh") || normalized.contains("ovhcloud") ||
                    normalized.startsWith("ovh ")) {
                return CdnProvider.OVH;
            }
            if (normalized.contains("akamai")) {
                return CdnProvider.AKAMAI;
            }
            if (normalized.contains("github")) {
                return CdnProvider.GITHUB;
            }
            if (normalized.contains("oracle")) {
                return CdnProvider.ORACLE;
            }
            if (normalized.contains("netflix")) {
                return CdnProvider.NETFLIX;
            }
        }
        return CdnProvider.GENERIC;
    }

    public static void tintDrawable(Drawable drawable, int color, PorterDuff.Mode mode) {
        drawable.mutate().setColorFilter(lb.c(color,
                mode != null
                        ? mode
                        : lb.b));
    }

    public static boolean arrayContains(int[] values, int value) {
        for (int candidate : values) {
            if (candidate == value) {
                return true;
            }
        }
        return false;
    }

    public static void releaseConnection(TcpSession session) {
        SelectionKey key = session.selectionKey;
        if (key != null) {
            try {
                key.cancel();
            } catch (RuntimeException ignored) {
            }
            session.selectionKey = null;
        }
        session.pendingWrites.clear();
        session.pendingBytes = 0;
        session.sniffBuffer = null;
        session.sniffLength = 0;
        PacketEngine.closeQuietly(session.channel);
    }

    public static void releaseDatagram(UdpSession datagram) {
        SelectionKey key = datagram.selectionKey;
        if (key != null) {
            try {
                key.cancel();
            } catch (RuntimeException ignored) {
            }
            datagram.selectionKey = null;
        }
        PacketEngine.closeQuietly(datagram.channel);
    }

    public static void removeInterest(SelectionKey key, int interest) {
        if (key == null || !key.isValid()) {
            return;
        }
        try {
            int interestOps = key.interestOps();
            if ((interestOps & interest) != 0) {
                key.interestOps(interestOps & ~interest);
            }
        } catch (CancelledKeyException ignored) {
        }
    }

    public static ColorStateList createTintList(Context context, int toolbarIconHighlightColor) {
        int[] colors = new int[4];
        int highlight = ThemeUtils.getThemeColor(context, R.attr.colorControlHighlight);
        colors[0] = ThemeUtils.getDisabledThemeColor(context, R.attr.colorButtonNormal);
        int[][] states = new int[4][];
        states[0] = ThemeUtils.disabledStateSet;
        states[1] = ThemeUtils.pressedStateSet;
        int pressedColor = jo.c(highlight, toolbarIconHighlightColor);
        states[2] = ThemeUtils.focusedStateSet;
        int focusedColor = jo.c(highlight, toolbarIconHighlightColor);
        states[3] = ThemeUtils.emptyStateSet;
        colors[1] = pressedColor;
        colors[2] = focusedColor;
        colors[3] = toolbarIconHighlightColor;
        return new ColorStateList(states, colors);
    }

    public static String abbreviate(String label) {
        String cleaned = label.trim();
        if (cleaned.isEmpty()) {
            return "?";
        }
        boolean startedNewToken = true;
        int idx = 0;
        char firstInitial = '\u0000';
        char secondChar = '\u0000';
        boolean haveFirst = false;
        char secondInitial = '\u0000';
        char nextWordInitial;
        while (true) {
            if (idx >= cleaned.length()) {
                nextWordInitial = '\u0000';
                break;
            }
            char ch = cleaned.charAt(idx);
            if (!Character.isLetterOrDigit(ch)) {
                startedNewToken = true;
            } else {
                if (firstInitial == 0) {
                    firstInitial = Character.toUpperCase(ch);
                    haveFirst = true;
                } else {
                    if (secondChar == 0) {
                        secondChar = Character.toUpperCase(ch);
                    }
                    if (startedNewToken) {
                        if (haveFirst) {
                            nextWordInitial = Character.toUpperCase(ch);
                            break;
                        }
                    } else if (secondInitial == 0 && Character.isUpperCase(ch)) {
                        secondInitial = ch;
                    }
                }
                startedNewToken = false;
            }
            idx++;
        }
        if (firstInitial == 0) {
            return "?";
        }
        if (nextWordInitial != 0) {
            secondInitial = nextWordInitial;
        } else if (secondInitial == 0) {
            secondInitial = secondChar;
        }
        if (secondInitial != 0) {
            return new String(new char[]{firstInitial, secondInitial});
        }
        return String.valueOf(firstInitial);
    }

    public static LayerDrawable createRatingStars(y91 drawableManager, Context context, int size) {
        int desiredSize = context.getResources().getDimensionPixelSize(size);
        Drawable starEmpty = drawableManager.d(context, R.drawable.abc_star_black_48dp);
        Drawable starHalf = drawableManager.d(context, R.drawable.abc_star_half_black_48dp);

        BitmapDrawable starEmpty_scaled;
        BitmapDrawable starEmpty_tiled;
        if (starEmpty instanceof BitmapDrawable &&
                starEmpty.getIntrinsicWidth() == desiredSize &&
                starEmpty.getIntrinsicHeight() == desiredSize) {
            starEmpty_scaled = (BitmapDrawable) starEmpty;
            starEmpty_tiled = new BitmapDrawable(starEmpty_scaled.getBitmap());
        } else {
            Bitmap emptyStarBitmap = Bitmap.createBitmap(desiredSize, desiredSize,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(emptyStarBitmap);
            starEmpty.setBounds(0, 0, desiredSize, desiredSize);
            starEmpty.draw(canvas);
            starEmpty_scaled = new BitmapDrawable(emptyStarBitmap);
            starEmpty_tiled = new BitmapDrawable(emptyStarBitmap);
        }

        starEmpty_tiled.setTileModeX(Shader.TileMode.REPEAT);

        BitmapDrawable starHalf_scaled;
        if (starHalf instanceof BitmapDrawable &&
                starHalf.getIntrinsicWidth() == desiredSize &&
                starHalf.getIntrinsicHeight() == desiredSize) {
            starHalf_scaled = (BitmapDrawable) starHalf;
        } else {
            Bitmap halfStarBitmap = Bitmap.createBitmap(desiredSize, desiredSize,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(halfStarBitmap);
            starHalf.setBounds(0, 0, desiredSize, desiredSize);
            starHalf.draw(canvas);
            starHalf_scaled = new BitmapDrawable(halfStarBitmap);
        }

        LayerDrawable starsLayerDrawable = new LayerDrawable(
                new Drawable[]{starEmpty_scaled, starHalf_scaled, starEmpty_tiled});
        starsLayerDrawable.setId(0, android.R.id.background);
        starsLayerDrawable.setId(1, android.R.id.secondaryProgress);
        starsLayerDrawable.setId(2, android.R.id.progress);
        return starsLayerDrawable;
    }

    public final void sendFin(TcpSession session, long now) {
        session.inputClosed = true;
        removeInterest(session.selectionKey, SelectionKey.OP_READ);
        FlowKey connection = session.key;
        byte[] finSegment = TcpPacketBuilder.build(connection.remoteAddress, connection.clientAddress,
                connection.remotePort, connection.clientPort, session.sendNext, session.receiveNext, 17,
                session.receiveWindow(), null, 0);
        session.finAckSequence = session.sendNext = session.sendNext + 1L & 0xffffffffL;
        int state = session.state;
        if (state == 3) {
            session.state = 5;
        } else if (state == 4) {
            session.state = 7;
        }
        ((PacketEngine) this.delegate).sendToTun(connection.remoteAddress, connection.remotePort,
                TransportProtocol.TCP, session.hostName, finSegment, now);
    }

    public final void retryWrite(TcpSession session, long now) {
        if (((PacketEngine) this.delegate).stopped.get() ||
                ((LinkedHashMap) this.sessions).get(session.key) != session) {
            return;
        }
        session.lastActivity = now;
        flushWriteQueue(session, true, now);
    }

    public final void handlePacket(Selector selector, byte[] packet, Ipv4Packet ipPacket, long now) {
        switch (this.kind) {
            case 3: {
                PacketEngine stack = (PacketEngine) this.delegate;
                LinkedHashMap sessions = (LinkedHashMap) this.sessions;
                int ipOffset = ipPacket.payloadOffset;
                int packetLength = ipPacket.length;
                int segmentLength = ipPacket.payloadLength;
                int headerLength;
                TcpHeader tcpPacket;
                if (ipOffset >= 0 && segmentLength >= 20 && segmentLength <= packet.length &&
                        ipOffset <= packet.length - segmentLength &&
                        (headerLength = (packet[ipOffset + 12] & 0xff) >>> 4 << 2) >= 20 &&
                        headerLength <= segmentLength) {
                    tcpPacket = new TcpHeader(
                            PacketBytes.readUInt16(packet, ipOffset),
                            PacketBytes.readUInt16(packet, ipOffset + 2),
                            PacketBytes.readUInt32(packet, ipOffset + 4),
                            PacketBytes.readUInt32(packet, ipOffset + 8),
                            headerLength,
                            packet[ipOffset + 13] & 0xff,
                            PacketBytes.readUInt16(packet, ipOffset + 14),
                            PacketBytes.readUInt16(packet, ipOffset + 16),
                            ipOffset + headerLength,
                            segmentLength - headerLength);
                } else {
                    tcpPacket = null;
                }
                if (tcpPacket == null) {
                    stack.malformedPackets.incrementAndGet();
                    return;
                }
                int payloadLength = tcpPacket.payloadLength;
                long acknowledgement = tcpPacket.acknowledgement;
                long sequence = tcpPacket.sequence;
                int srcIp = ipPacket.sourceAddress;
                int srcPort = tcpPacket.sourcePort;
                int dstIp = ipPacket.destinationAddress;
                int dstPort = tcpPacket.destinationPort;
                FlowKey connection = new FlowKey(srcIp, srcPort, dstIp, dstPort);
                TcpSession session = (TcpSession) sessions.get(connection);
                int tcpFlags = tcpPacket.flags;
                TransportProtocol protocol = TransportProtocol.TCP;
                if ((tcpFlags & 4) != 0) {
                    if (session != null) {
                        stack.recordTraffic(dstIp, 1, packetLength, protocol, false, dstPort, session.hostName, now);
                        closeSession(session);
                    }
                    return;
                }
                if ((tcpFlags & 2) != 0 && (tcpFlags & 0x10) == 0) {
                    AtomicBoolean shutdown = stack.stopped;
                    if (session != null) {
                        if (sequence == session.clientInitialSequence) {
                            session.lastActivity = now;
                            stack.recordTraffic(dstIp, 1, packetLength, protocol, false, dstPort, session.hostName, now);
                            if (session.state == 2) {
                                sendSynAck(session, now);
                            }
                            return;
                        }
                        closeSession(session);
                    }
                    if (sessions.size() >= 512) {
                        expireSessions(now);
                        if (sessions.size() >= 512) {
                            // Prefer evicting a session that is not established.
                            TcpSession eviction = null;
                            for (TcpSession candidate : (Collection<TcpSession>) sessions.values()) {
                                if (candidate.state != 3) {
                                    eviction = candidate;
                                    break;
                                }
                            }
                            if (eviction == null) {
                                Iterator iterator = sessions.entrySet().iterator();
                                if (iterator.hasNext()) {
                                    eviction = (TcpSession) ((Map.Entry) iterator.next()).getValue();
                                }
                            }
                            if (eviction != null) {
                                closeSession(eviction);
                            }
                        }
                    }
                    SocketChannel channel = null;
                    TcpSession newSession;
                    boolean connectedNow;
                    try {
                        channel = SocketChannel.open();
                        channel.configureBlocking(false);
                        channel.socket().setTcpNoDelay(true);
                        boolean protectedSocket;
                        try {
                            VpnServiceRef serviceRef = (VpnServiceRef) this.config;
                            Socket socket = channel.socket();
                            if (socket != null) {
                                protectedSocket = ((TrafficCaptureVpnService) serviceRef.service).protect(socket);
                            } else {
                                protectedSocket = false;
                            }
                        } catch (RuntimeException ignored) {
                            protectedSocket = false;
                        }
                        if (!protectedSocket) {
                            PacketEngine.closeQuietly(channel);
                            stack.protectFailures.incrementAndGet();
                            newSession = null;
                            connectedNow = false;
                        } else {
                            // Read the MSS option offered by the client, if any.
                            int optionsLength = tcpPacket.headerLength;
                            int advertisedMss = -1;
                            if (ipOffset >= 0 && optionsLength >= 24 && optionsLength <= packet.length &&
                                    ipOffset <= packet.length - optionsLength) {
                                int option = ipOffset + 20;
                                int optionsEnd = ipOffset + optionsLength;
                                while (option < optionsEnd) {
                                    int optionKind = packet[option] & 0xff;
                                    if (optionKind == 0) {
                                        break;
                                    }
                                    if (optionKind == 1) {
                                        option++;
                                        continue;
                                    }
                                    int lengthIndex = option + 1;
                                    if (lengthIndex >= optionsEnd) {
                                        break;
                                    }
                                    int optionLength = packet[lengthIndex] & 0xff;
                                    if (optionLength < 2 || optionLength > optionsEnd - option) {
                                        break;
                                    }
                                    if (optionKind == 2 && optionLength == 4) {
                                        int value = PacketBytes.readUInt16(packet, option + 2);
                                        if (value > 0) {
                                            advertisedMss = value;
                                        }
                                        break;
                                    }
                                    option += optionLength;
                                }
                            }
                            int mssFromClient = 1380;
                            if (advertisedMss > 0) {
                                mssFromClient = Math.max(64, Math.min(1380, advertisedMss));
                            }
                            long clientSequence = tcpPacket.sequence;
                            long localSequence = ((SecureRandom) ((RandomSource) this.tracker).random).nextInt()
                                    & 0xffffffffL;
                            long receiveStart = clientSequence + 1L & 0xffffffffL;
                            stack.recordFlow(protocol, connection.clientAddress, connection.clientPort,
                                    connection.remoteAddress, connection.remotePort);
                            stack.recordTraffic(connection.remoteAddress, 1, packetLength, protocol, true,
                                    connection.remotePort, null, now);
                            InetAddress address = FlowKey.toInetAddress(connection.remoteAddress);
                            connectedNow = channel.connect(new InetSocketAddress(address, connection.remotePort));
                            newSession = new TcpSession(connection, channel, clientSequence, localSequence,
                                    receiveStart, tcpPacket.window, mssFromClient, now);
                            newSession.selectionKey = channel.register(selector,
                                    connectedNow ? 0 : SelectionKey.OP_CONNECT, newSession);
                            sessions.put(connection, newSession);
                            ((AtomicInteger) this.sessionCount).set(sessions.size());
                        }
                    } catch (IOException | RuntimeException error) {
                        PacketEngine.closeQuietly(channel);
                        if (!shutdown.get()) {
                            sendReset(connection, 0L, sequence + 1L & 0xffffffffL);
                        }
                        return;
                    }
                    if (newSession == null) {
                        if (!shutdown.get()) {
                            sendReset(connection, 0L, sequence + 1L & 0xffffffffL);
                        }
                        return;
                    }
                    if (connectedNow) {
                        long localSequence = newSession.localInitialSequence;
                        newSession.sendNext = localSequence + 1L & 0xffffffffL;
                        newSession.sendUnacknowledged = localSequence;
                        newSession.state = 2;
                        newSession.lastActivity = now;
                        sendSynAck(newSession, now);
                    }
                    return;
                }
                if (session == null) {
                    if ((tcpFlags & 0x10) != 0) {
                        byte[] reset = TcpPacketBuilder.build(dstIp, srcIp, dstPort, srcPort, acknowledgement,
                                0L, 4, 0, null, 0);
                        if (!stack.stopped.get()) {
                            stack.tunOutput.write(reset, reset.length);
                        }
                    } else {
                        sendReset(connection, 0L,
                                payloadLength + ((tcpFlags & 1) == 0 ? 0L : 1L) + sequence & 0xffffffffL);
                    }
                    return;
                }
                session.lastActivity = now;
                int state = session.state;
                if (state == 1) {
                    return;
                }
                if (state != 2) {
                    handleTcpData(session, packet, ipPacket, tcpPacket, now);
                    return;
                }
                if ((tcpFlags & 0x10) != 0) {
                    long expected = session.sendNext;
                    FlowKey sessionConnection = session.key;
                    if (acknowledgement != expected) {
                        byte[] reset = TcpPacketBuilder.build(sessionConnection.remoteAddress,
                                sessionConnection.clientAddress, sessionConnection.remotePort,
                                sessionConnection.clientPort, acknowledgement, 0L, 4, 0, null, 0);
                        if (!stack.stopped.get()) {
                            stack.tunOutput.write(reset, reset.length);
                        }
                        return;
                    }
                    session.sendUnacknowledged = acknowledgement;
                    session.peerWindow = tcpPacket.window;
                    session.state = 3;
                    if (payloadLength == 0 && (tcpFlags & 1) == 0) {
                        stack.recordTraffic(sessionConnection.remoteAddress, 1, packetLength, protocol, false,
                                sessionConnection.remotePort, session.hostName, now);
                        updateReadInterest(session);
                    } else {
                        updateReadInterest(session);
                        handleTcpData(session, packet, ipPacket, tcpPacket, now);
                    }
                }
                return;
            }
            default: {
                PacketEngine stack = (PacketEngine) this.delegate;
                AtomicInteger count = (AtomicInteger) this.sessionCount;
                LinkedHashMap datagrams = (LinkedHashMap) this.sessions;
                int offset = ipPacket.payloadOffset;
                int length = ipPacket.payloadLength;
                UdpHeader udpPacket;
                if (offset >= 0 && length >= 8 && length <= packet.length && offset <= packet.length - length) {
                    int sourcePort = PacketBytes.readUInt16(packet, offset);
                    int destinationPort = PacketBytes.readUInt16(packet, offset + 2);
                    int udpLength = PacketBytes.readUInt16(packet, offset + 4);
                    if (udpLength >= 8 && udpLength <= length) {
                        int checksum = PacketBytes.readUInt16(packet, offset + 6);
                        udpPacket = new UdpHeader(sourcePort, destinationPort, udpLength, checksum, offset + 8,
                                udpLength - 8);
                    } else {
                        udpPacket = null;
                    }
                } else {
                    udpPacket = null;
                }
                if (udpPacket == null) {
                    stack.malformedPackets.incrementAndGet();
                    return;
                }
                int srcIp = ipPacket.sourceAddress;
                int srcPort = udpPacket.sourcePort;
                int dstIp = ipPacket.destinationAddress;
                int dstPort = udpPacket.destinationPort;
                FlowKey connection = new FlowKey(srcIp, srcPort, dstIp, dstPort);
                UdpSession datagram = (UdpSession) datagrams.get(connection);
                boolean newDatagram;
                if (datagram == null) {
                    if (datagrams.size() >= 512) {
                        expireSessions(now);
                        if (datagrams.size() >= 512) {
                            Iterator iterator = datagrams.entrySet().iterator();
                            if (iterator.hasNext()) {
                                UdpSession eviction = (UdpSession) ((Map.Entry) iterator.next()).getValue();
                                iterator.remove();
                                releaseDatagram(eviction);
                                count.set(datagrams.size());
                            }
                        }
                    }
                    DatagramChannel channel = null;
                    try {
                        InetAddress address = FlowKey.toInetAddress(dstIp);
                        channel = openProtectedDatagram(new InetSocketAddress(address, dstPort));
                        if (channel == null) {
                            return;
                        }
                        datagram = new UdpSession(connection, channel, now);
                        datagram.selectionKey = channel.register(selector, SelectionKey.OP_READ, datagram);
                        datagrams.put(connection, datagram);
                        count.set(datagrams.size());
                        newDatagram = true;
                    } catch (IOException | RuntimeException error) {
                        PacketEngine.closeQuietly(channel);
                        return;
                    }
                } else {
                    datagram.lastActivity = now;
                    newDatagram = false;
                }
                TransportProtocol protocol = TransportProtocol.UDP;
                if (newDatagram) {
                    stack.recordFlow(protocol, srcIp, srcPort, dstIp, dstPort);
                }
                stack.recordTraffic(dstIp, 1, ipPacket.length, protocol, newDatagram, dstPort, null, now);
                try {
                    ByteBuffer payload = ByteBuffer.wrap(packet, udpPacket.payloadOffset, udpPacket.payloadLength);
                    datagram.channel.write(payload);
                } catch (PortUnreachableException ignored) {
                    closeDatagram(datagram);
                } catch (IOException | RuntimeException error) {
                    closeDatagram(datagram);
                }
                return;
            }
        }
    }

    public final DatagramChannel openProtectedDatagram(InetSocketAddress target) {
        int attempt = 0;
        while (true) {
            DatagramChannel channel = null;
            if (attempt >= 5) {
                return null;
            }
            try {
                channel = DatagramChannel.open();
                channel.configureBlocking(false);
                boolean protectedSocket;
                try {
                    VpnServiceRef serviceRef = (VpnServiceRef) this.config;
                    DatagramSocket socket = channel.socket();
                    if (socket != null) {
                        protectedSocket = ((TrafficCaptureVpnService) serviceRef.service).protect(socket);
                    } else {
                        protectedSocket = false;
                    }
                } catch (RuntimeException ignored) {
                    protectedSocket = false;
                }
                if (protectedSocket) {
                    channel.connect(target);
                    return channel;
                }
                PacketEngine.closeQuietly(channel);
                ((PacketEngine) this.delegate).protectFailures.incrementAndGet();
            } catch (BindException ignored) {
                PacketEngine.closeQuietly(channel);
                attempt++;
                continue;
            } catch (IOException | RuntimeException error) {
                PacketEngine.closeQuietly(channel);
                return null;
            }
            return null;
        }
    }

    public final void expireSessions(long now) {
        switch (this.kind) {
            case 3: {
                LinkedHashMap connections = (LinkedHashMap) this.sessions;
                Iterator iterator = connections.entrySet().iterator();
                while (iterator.hasNext()) {
                    TcpSession session = (TcpSession) ((Map.Entry) iterator.next()).getValue();
                    long lastActivity = session.lastActivity;
                    if (now < lastActivity) {
                        session.lastActivity = now;
                        continue;
                    }
                    long idle = now - lastActivity;
                    int sessionState = session.state;
                    if (sessionState == 1) {
                        if (idle >= 10000L) {
                            iterator.remove();
                            releaseConnection(session);
                            if (!((PacketEngine) this.delegate).stopped.get()) {
                                sendReset(session.key, 0L, session.receiveNext);
                            }
                        }
                        continue;
                    }
                    if (sessionState == 3) {
                        if (idle >= 120000L) {
                            iterator.remove();
                            releaseConnection(session);
                        }
                        continue;
                    }
                    if (idle >= 15000L) {
                        iterator.remove();
                        releaseConnection(session);
                    }
                }
                ((AtomicInteger) this.sessionCount).set(connections.size());
                return;
            }
            default: {
                LinkedHashMap datagrams = (LinkedHashMap) this.sessions;
                Iterator iterator = datagrams.entrySet().iterator();
                while (iterator.hasNext()) {
                    UdpSession datagram = (UdpSession) ((Map.Entry) iterator.next()).getValue();
                    long lastActivity = datagram.lastActivity;
                    if (now < lastActivity) {
                        datagram.lastActivity = now;
                        continue;
                    }
                    if (now - lastActivity >= (datagram.key.remotePort == 53 ? 30000L : 60000L)) {
                        iterator.remove();
                        releaseDatagram(datagram);
                    }
                }
                ((AtomicInteger) this.sessionCount).set(datagrams.size());
                return;
            }
        }
    }

    public final void updateReadInterest(TcpSession session) {
        if (((PacketEngine) this.delegate).stopped.get()) {
            return;
        }
        SelectionKey key = session.selectionKey;
        if (key == null || !key.isValid()) {
            return;
        }
        int state = session.state;
        if (state != 3 && state != 4 || session.inputClosed) {
            removeInterest(session.selectionKey, SelectionKey.OP_READ);
            return;
        }
        long pendingBytes = session.sendNext - session.sendUnacknowledged & 0xffffffffL;
        long sendableBytes = session.peerWindow - pendingBytes;
        SelectionKey readKey = session.selectionKey;
        if (sendableBytes <= 0L) {
            removeInterest(readKey, SelectionKey.OP_READ);
            return;
        }
        if (readKey != null && readKey.isValid()) {
            try {
                int interestOps = readKey.interestOps();
                if ((interestOps & SelectionKey.OP_READ) == 0) {
                    readKey.interestOps(interestOps | SelectionKey.OP_READ);
                }
            } catch (CancelledKeyException ignored) {
            }
        }
    }

    @Override // unnamed.re1
    public final boolean b() {
        return ((Boolean) ((q11) this.sessions).getValue()).booleanValue();
    }

    @Override // unnamed.re1
    public final float d(float f) {
        return ((Number) ((Painter) this.delegate).h(f)).floatValue();
    }

    @Override // unnamed.re1
    public final Object e(ov0 context, y80 consumer, nt producer) {
        Object result = jq0.m(new x3(this, context, consumer, null), producer);
        return result == lu.COROUTINE_SUSPENDED ? result : EmptyResult.INSTANCE;
    }

    public final void closeAll() {
        switch (this.kind) {
            case 3: {
                LinkedHashMap connections = (LinkedHashMap) this.sessions;
                for (TcpSession session : (Collection<TcpSession>) connections.values()) {
                    releaseConnection(session);
                }
                connections.clear();
                ((AtomicInteger) this.sessionCount).set(0);
                return;
            }
            default: {
                LinkedHashMap datagrams = (LinkedHashMap) this.sessions;
                for (UdpSession datagram : (Collection<UdpSession>) datagrams.values()) {
                    releaseDatagram(datagram);
                }
                datagrams.clear();
                ((AtomicInteger) this.sessionCount).set(0);
                return;
            }
        }
    }

    public final void closeSession(TcpSession session) {
        LinkedHashMap connections = (LinkedHashMap) this.sessions;
        if (connections.remove(session.key) != null) {
            ((AtomicInteger) this.sessionCount).set(connections.size());
        }
        session.state = 8;
        releaseConnection(session);
    }

    public final void closeDatagram(UdpSession datagram) {
        LinkedHashMap table = (LinkedHashMap) this.sessions;
        if (table.remove(datagram.key) != null) {
            ((AtomicInteger) this.sessionCount).set(table.size());
        }
        releaseDatagram(datagram);
    }

    public final void drawDot(Canvas canvas, float centerX, float centerY, float radius, int fillColor,
                              int strokeColor) {
        RectF rect = (RectF) this.sessionCount;
        rect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        float corner = radius * 0.44f;
        Paint fillPaint = (Paint) this.delegate;
        fillPaint.setColor(fillColor);
        canvas.drawRoundRect(rect, corner, corner, fillPaint);
        Paint strokePaint = (Paint) this.config;
        strokePaint.setColor(strokeColor);
        float stroke = Math.max(0.8f, radius * 0.1f);
        strokePaint.setStrokeWidth(stroke);
        float inset = stroke * 0.5f;
        rect.inset(inset, inset);
        canvas.drawRoundRect(rect, corner, corner, strokePaint);
    }

    public final void sendAck(TcpSession session, long now) {
        FlowKey connection = session.key;
        byte[] ackSegment = TcpPacketBuilder.build(connection.remoteAddress, connection.clientAddress,
                connection.remotePort, connection.clientPort, session.sendNext, session.receiveNext, 16,
                session.receiveWindow(), null, 0);
        ((PacketEngine) this.delegate).sendToTun(connection.remoteAddress, connection.remotePort,
                TransportProtocol.TCP, session.hostName, ackSegment, now);
    }

    public final void sendReset(FlowKey connection, long sequence, long ack) {
        byte[] reset = TcpPacketBuilder.build(connection.remoteAddress, connection.clientAddress,
                connection.remotePort, connection.clientPort, sequence, ack, 20, 0, null, 0);
        PacketEngine stack = (PacketEngine) this.delegate;
        if (stack.stopped.get()) {
            return;
        }
        stack.tunOutput.write(reset, reset.length);
    }

    public final void sendSynAck(TcpSession session, long now) {
        FlowKey connection = session.key;
        int sourceAddress = connection.remoteAddress;
        int destinationAddress = connection.clientAddress;
        int sourcePort = connection.remotePort;
        int destinationPort = connection.clientPort;
        long sequence = session.localInitialSequence;
        long ack = session.receiveNext;
        int windowSize = session.receiveWindow();
        TcpPacketBuilder.checkPort("srcPort", sourcePort);
        TcpPacketBuilder.checkPort("dstPort", destinationPort);
        if (windowSize >= 0 && windowSize <= 65535) {
            // 24-byte TCP header: SYN+ACK with an MSS option of 1380.
            byte[] buffer = PacketBytes.newIpv4Packet(sourceAddress, destinationAddress, 6, 24);
            PacketBytes.writeUInt16(buffer, 20, sourcePort);
            PacketBytes.writeUInt16(buffer, 22, destinationPort);
            PacketBytes.writeUInt32(buffer, 24, sequence);
            PacketBytes.writeUInt32(buffer, 28, ack);
            buffer[32] = 96;
            buffer[33] = 18;
            PacketBytes.writeUInt16(buffer, 34, windowSize);
            buffer[36] = 0;
            buffer[37] = 0;
            buffer[38] = 0;
            buffer[39] = 0;
            buffer[40] = 2;
            buffer[41] = 4;
            PacketBytes.writeUInt16(buffer, 42, 1380);
            PacketBytes.writeUInt16(buffer, 36,
                    PacketBytes.checksum(sourceAddress, destinationAddress, 6, buffer, 24));
            FlowKey target = session.key;
            ((PacketEngine) this.delegate).sendToTun(target.remoteAddress, target.remotePort, TransportProtocol.TCP,
                    session.hostName, buffer, now);
            return;
        }
        Preconditions2.illegalArgument(Messages.concat("windowSize must be in [0, 65535], got: ", windowSize));
    }

    public final boolean flushWriteQueue(TcpSession session, boolean fromSelector, long now) {
        SocketChannel channel = session.channel;
        int oldWindow = session.receiveWindow();
        ArrayDeque queue = session.pendingWrites;
        try {
            while (!queue.isEmpty()) {
                ByteBuffer head = (ByteBuffer) queue.peekFirst();
                int written = channel.write(head);
                if (written > 0) {
                    session.pendingBytes -= written;
                }
                if (!head.hasRemaining()) {
                    queue.pollFirst();
                    continue;
                }
                SelectionKey key = session.selectionKey;
                if (key != null && key.isValid()) {
                    try {
                        int interestOps = key.interestOps();
                        if ((interestOps & SelectionKey.OP_WRITE) == 0) {
                            key.interestOps(interestOps | SelectionKey.OP_WRITE);
                        }
                    } catch (CancelledKeyException ignored) {
                    }
                }
                break;
            }
            if (queue.isEmpty()) {
                removeInterest(session.selectionKey, SelectionKey.OP_WRITE);
                if (session.finReceived && !session.outputShutdown) {
                    session.outputShutdown = true;
                    try {
                        channel.shutdownOutput();
                    } catch (IOException ignored) {
                    }
                }
                if (session.state == 8) {
                    closeSession(session);
                    return false;
                }
            }
            if (fromSelector && oldWindow < 1380 && session.receiveWindow() >= 1380 && !session.finReceived) {
                int state = session.state;
                if (state == 3 || state == 5 || state == 6) {
                    sendAck(session, now);
                }
            }
            return true;
        } catch (IOException e) {
            long sequence = session.sendNext;
            long ack = session.receiveNext;
            FlowKey connection = session.key;
            closeSession(session);
            if (!((PacketEngine) this.delegate).stopped.get()) {
                sendReset(connection, sequence, ack);
            }
        }
        return false;
    }

    public final ColorStateList getTintList(Context context, int drawableId) {
        if (drawableId == R.drawable.abc_edit_text_material) {
            return jq0.p(context, R.color.abc_tint_edittext);
        }
        if (drawableId == R.drawable.abc_switch_track_mtrl_alpha) {
            return jq0.p(context, R.color.abc_tint_switch_track);
        }
        if (drawableId == R.drawable.abc_switch_thumb_material) {
            int[][] states = new int[3][];
            int[] colors = new int[3];
            ColorStateList thumbColor = ThemeUtils.getThemeColorStateList(context, R.attr.colorSwitchThumbNormal);
            if (thumbColor == null || !thumbColor.isStateful()) {
                states[0] = ThemeUtils.disabledStateSet;
                colors[0] = ThemeUtils.getDisabledThemeColor(context, R.attr.colorSwitchThumbNormal);
                states[1] = ThemeUtils.checkedStateSet;
                colors[1] = ThemeUtils.getThemeColor(context, R.attr.colorControlActivated);
                states[2] = ThemeUtils.emptyStateSet;
                colors[2] = ThemeUtils.getThemeColor(context, R.attr.colorSwitchThumbNormal);
            } else {
                states[0] = ThemeUtils.disabledStateSet;
                colors[0] = thumbColor.getColorForState(
                        states[0], 0);
                states[1] = ThemeUtils.checkedStateSet;
                colors[1] = ThemeUtils.getThemeColor(context, R.attr.colorControlActivated);
                states[2] = ThemeUtils.emptyStateSet;
                colors[2] = thumbColor.getDefaultColor();
            }
            return new ColorStateList(states, colors);
        }
        if (drawableId == R.drawable.abc_btn_default_mtrl_shape) {
            return createTintList(context, ThemeUtils.getThemeColor(context, R.attr.colorButtonNormal));
        }
        if (drawableId == R.drawable.abc_btn_borderless_material) {
            return createTintList(context, 0);
        }
        if (drawableId == R.drawable.abc_btn_colored_material) {
            return createTintList(context, ThemeUtils.getThemeColor(context, R.attr.colorAccent));
        }
        if (drawableId == R.drawable.abc_spinner_mtrl_am_alpha ||
                drawableId == R.drawable.abc_spinner_textfield_background_material) {
            return jq0.p(context, R.color.abc_tint_spinner);
        }
        if (arrayContains((int[]) this.config, drawableId)) {
            return ThemeUtils.getThemeColorStateList(context, R.attr.colorControlNormal);
        }
        if (arrayContains((int[]) this.sessionCount, drawableId)) {
            return jq0.p(context, R.color.abc_tint_default);
        }
        if (arrayContains((int[]) this.buffer, drawableId)) {
            return jq0.p(context, R.color.abc_tint_btn_checkable);
        }
        if (drawableId == R.drawable.abc_seekbar_thumb_material) {
            return jq0.p(context, R.color.abc_tint_seek_thumb);
        }
        return null;
    }

    public final void handleFin(TcpSession session, long now) {
        session.receiveNext = session.receiveNext + 1L & 0xffffffffL;
        session.finReceived = true;
        ArrayDeque queue = session.pendingWrites;
        if (queue.isEmpty() && !session.outputShutdown) {
            session.outputShutdown = true;
            try {
                session.channel.shutdownOutput();
            } catch (IOException e) {
            }
        }
        int state = session.state;
        if (state == 3) {
            session.state = 4;
            sendAck(session, now);
            return;
        }
        if (state == 5) {
            session.state = 7;
            sendAck(session, now);
        } else if (state == 6) {
            session.state = 8;
            sendAck(session, now);
            if (queue.isEmpty()) {
                closeSession(session);
            }
        } else {
            sendAck(session, now);
        }
    }

    public final void completeConnect(TcpSession session, long now) {
        FlowKey connection = session.key;
        AtomicBoolean shutdown = ((PacketEngine) this.delegate).stopped;
        if (shutdown.get() || ((LinkedHashMap) this.sessions).get(connection) != session ||
                session.state != 1) {
            return;
        }
        try {
            if (!session.channel.finishConnect()) {
                return;
            }
            SelectionKey key = session.selectionKey;
            if (key != null && key.isValid()) {
                try {
                    key.interestOps(0);
                } catch (CancelledKeyException ignored) {
                }
            }
        } catch (IOException | RuntimeException e) {
            long peerAck = session.receiveNext;
            closeSession(session);
            if (!shutdown.get()) {
                sendReset(connection, 0L, peerAck);
            }
            return;
        }
        long sequence = session.localInitialSequence;
        session.sendNext = 1L + sequence & 0xffffffffL;
        session.sendUnacknowledged = sequence;
        session.state = 2;
        session.lastActivity = now;
        sendSynAck(session, now);
    }

    public final void handleTcpData(TcpSession session, byte[] packet, Ipv4Packet ipPacket, TcpHeader tcpPacket,
                                    long now) {
        PacketEngine stack = (PacketEngine) this.delegate;
        int flags = tcpPacket.flags;
        if ((flags & 0x10) != 0) {
            session.peerWindow = tcpPacket.window;
            long sendNext = session.sendNext;
            long acked = session.sendUnacknowledged;
            long ackNumber = tcpPacket.acknowledgement;
            long ackOff = ackNumber - acked & 0xffffffffL;
            if (ackOff > 0L && ackOff <= (sendNext - acked & 0xffffffffL)) {
                session.sendUnacknowledged = ackNumber;
                acked = ackNumber;
            }
            int state = session.state;
            if (state == 5 && acked == session.finAckSequence) {
                session.state = 6;
            } else if (state == 7 && acked == session.finAckSequence) {
                session.state = 8;
            }
        }
        int payloadLength = tcpPacket.payloadLength;
        boolean hasFin = (flags & 1) != 0;
        segment:
        {
            if (payloadLength > 0) {
                int sessionState = session.state;
                if (sessionState != 3 && sessionState != 5 && sessionState != 6) {
                    FlowKey connection = session.key;
                    stack.recordTraffic(connection.remoteAddress, 1, ipPacket.length, TransportProtocol.TCP, false,
                            connection.remotePort, session.hostName, now);
                    sendAck(session, now);
                    if (session.state == 8 && session.pendingWrites.isEmpty()) {
                        closeSession(session);
                    }
                    break segment;
                }
                int payloadStart = tcpPacket.payloadOffset;
                long sequence = tcpPacket.sequence;
                long receiveNext = session.receiveNext;
                int payloadOffset = (int) (sequence - receiveNext);
                if (payloadOffset > 0) {
                    FlowKey connection = session.key;
                    stack.recordTraffic(connection.remoteAddress, 1, ipPacket.length, TransportProtocol.TCP, false,
                            connection.remotePort, session.hostName, now);
                    sendAck(session, now);
                    break segment;
                }
                int acceptedLength;
                if (payloadOffset < 0) {
                    long overlap = -(long) payloadOffset;
                    long length = payloadLength;
                    if (overlap >= length) {
                        FlowKey connection = session.key;
                        stack.recordTraffic(connection.remoteAddress, 1, ipPacket.length, TransportProtocol.TCP,
                                false, connection.remotePort, session.hostName, now);
                        if ((tcpPacket.flags & 1) != 0 && (sequence + length & 0xffffffffL) == session.receiveNext) {
                            handleFin(session, now);
                            break segment;
                        }
                        sendAck(session, now);
                        break segment;
                    }
                    int overlapInt = (int) overlap;
                    payloadStart += overlapInt;
                    acceptedLength = payloadLength - overlapInt;
                } else {
                    acceptedLength = payloadLength;
                }
                int freeReceiveSpace = TcpSession.RECEIVE_BUFFER - session.pendingBytes;
                if (freeReceiveSpace <= 0) {
                    FlowKey connection = session.key;
                    stack.recordTraffic(connection.remoteAddress, 1, ipPacket.length, TransportProtocol.TCP, false,
                            connection.remotePort, session.hostName, now);
                    sendAck(session, now);
                    break segment;
                }
                boolean fitsWindow = acceptedLength <= freeReceiveSpace;
                if (!fitsWindow) {
                    acceptedLength = freeReceiveSpace;
                }
                session.receiveNext = receiveNext + acceptedLength & 0xffffffffL;
                if (!session.hostSniffed && acceptedLength > 0) {
                    // Collect the first client bytes to learn the host name from an HTTP Host header
                    // or a TLS ClientHello SNI extension.
                    int available = Math.min(acceptedLength, 2048 - session.sniffLength);
                    if (available > 0) {
                        int needed = session.sniffLength + available;
                        byte[] prefix = session.sniffBuffer;
                        if (prefix == null) {
                            prefix = new byte[Math.min(2048, Math.max(256, needed))];
                            session.sniffBuffer = prefix;
                        } else if (prefix.length < needed) {
                            prefix = Arrays.copyOf(session.sniffBuffer,
                                    Math.min(2048, Math.max(needed, prefix.length << 1)));
                            session.sniffBuffer = prefix;
                        }
                        System.arraycopy(packet, payloadStart, prefix, session.sniffLength, available);
                        session.sniffLength += available;
                    }
                    byte[] prefix = session.sniffBuffer;
                    int prefixLength = session.sniffLength;
                    SniffResult sniff = SniffResult.NOT_FOUND;
                    if (prefix != null && prefixLength > 0 && prefixLength <= prefix.length &&
                            prefix.length - prefixLength >= 0) {
                        int first = prefix[0] & 0xff;
                        SniffResult needMore = SniffResult.INCOMPLETE;
                        if (first != 22) {
                            http:
                            {
                                int scanLength = Math.min(prefixLength, 2048);
                                boolean partial = prefixLength < 2048;
                                // 0: no request method, 1: partial method prefix, 2: full method
                                int methodMatch = 0;
                                for (int methodIndex = 0; methodIndex < 7; methodIndex++) {
                                    String method = SniffUtils.httpMethods[methodIndex];
                                    int length = method.length();
                                    int compare = Math.min(scanLength, length);
                                    int pos = 0;
                                    while (pos < compare && (prefix[pos] & 0xff) == method.charAt(pos)) {
                                        pos++;
                                    }
                                    if (pos < compare) {
                                        continue;
                                    }
                                    if (scanLength >= length) {
                                        methodMatch = 2;
                                        break;
                                    }
                                    methodMatch = 1;
                                }
                                if (methodMatch == 0) {
                                    break http;
                                }
                                if (methodMatch == 1) {
                                    if (partial) {
                                        sniff = needMore;
                                    }
                                    break http;
                                }
                                int lineStart = -1;
                                for (int pos = 0; pos < scanLength; pos++) {
                                    if (prefix[pos] == 10) {
                                        lineStart = pos;
                                        break;
                                    }
                                }
                                if (lineStart < 0) {
                                    if (partial) {
                                        sniff = needMore;
                                    }
                                    break http;
                                }
                                lineStart++;
                                while (lineStart < scanLength) {
                                    int lineEnd = -1;
                                    for (int pos = lineStart; pos < scanLength; pos++) {
                                        if (prefix[pos] == 10) {
                                            lineEnd = pos;
                                            break;
                                        }
                                    }
                                    if (lineEnd < 0) {
                                        if (partial) {
                                            sniff = needMore;
                                        }
                                        break http;
                                    }
                                    int contentEnd;
                                    if (lineEnd > lineStart) {
                                        contentEnd = lineEnd - 1;
                                        if (prefix[contentEnd] != 13) {
                                            contentEnd = lineEnd;
                                        }
                                    } else {
                                        contentEnd = lineEnd;
                                    }
                                    if (contentEnd == lineStart) {
                                        break http;
                                    }
                                    // Case-insensitive "host:" header
                                    if (contentEnd - lineStart >= 5
                                            && SniffUtils.toLowerAscii(prefix[lineStart] & 0xff) == 104
                                            && SniffUtils.toLowerAscii(prefix[lineStart + 1] & 0xff) == 111
                                            && SniffUtils.toLowerAscii(prefix[lineStart + 2] & 0xff) == 115
                                            && SniffUtils.toLowerAscii(prefix[lineStart + 3] & 0xff) == 116
                                            && (prefix[lineStart + 4] & 0xff) == 58) {
                                        int nameStart = lineStart + 5;
                                        for (; nameStart < contentEnd; nameStart++) {
                                            byte b = prefix[nameStart];
                                            if (b != 32 && b != 9) {
                                                break;
                                            }
                                        }
                                        for (; contentEnd > nameStart; contentEnd--) {
                                            byte b = prefix[contentEnd - 1];
                                            if (b != 32 && b != 9) {
                                                break;
                                            }
                                        }
                                        if (nameStart != contentEnd && prefix[nameStart] != 91) {
                                            int colon = -1;
                                            for (int pos = nameStart; pos < contentEnd; pos++) {
                                                if (prefix[pos] == 58) {
                                                    colon = pos;
                                                    break;
                                                }
                                            }
                                            hostValue:
                                            {
                                                if (colon >= 0) {
                                                    int digitsStart = colon + 1;
                                                    int digits = contentEnd - digitsStart;
                                                    if (digits < 1 || digits > 5) {
                                                        break hostValue;
                                                    }
                                                    int port = 0;
                                                    for (int pos = digitsStart; pos < contentEnd; pos++) {
                                                        int digit = prefix[pos] & 0xff;
                                                        if (digit < 48 || digit > 57) {
                                                            break hostValue;
                                                        }
                                                        port = port * 10 + (digit - 48);
                                                    }
                                                    if (port < 1 || port > 65535) {
                                                        break hostValue;
                                                    }
                                                    contentEnd = colon;
                                                }
                                                String host = SniffUtils.decodeHostName(prefix, nameStart,
                                                        contentEnd - nameStart);
                                                if (host != null) {
                                                    if (host.trim().isEmpty()) {
                                                        Preconditions2.illegalArgument(
                                                                "hostname must not be null or blank");
                                                        return;
                                                    }
                                                    sniff = new SniffResult(host, 1);
                                                }
                                            }
                                        }
                                        break http;
                                    }
                                    lineStart = lineEnd + 1;
                                }
                                if (partial) {
                                    sniff = needMore;
                                }
                            }
                        } else if ((prefixLength < 2 || (prefix[1] & 0xff) == 3) &&
                                (prefixLength < 3 || (prefix[2] & 0xff) <= 4)) {
                            tls:
                            {
                                if (prefixLength < 5) {
                                    sniff = needMore;
                                    break tls;
                                }
                                int recordLength = PacketBytes.readUInt16(prefix, 3);
                                if (recordLength == 0 || recordLength > 16384 ||
                                        (prefixLength >= 6 && (prefix[5] & 0xff) != 1)) {
                                    break tls;
                                }
                                int recordEnd = recordLength + 5;
                                boolean fullRecord = prefixLength >= recordEnd;
                                if (!fullRecord && prefixLength < 2048) {
                                    sniff = needMore;
                                    break tls;
                                }
                                if (prefixLength < 43) {
                                    break tls;
                                }
                                int bodyLength = Math.min(Math.min(prefixLength, recordEnd) - 9,
                                        (prefix[6] & 0xff) << 16 | (prefix[7] & 0xff) << 8 | prefix[8] & 0xff);
                                if (bodyLength < 34) {
                                    break tls;
                                }
                                int helloEnd = 9 + bodyLength;
                                if (43 >= helloEnd) {
                                    break tls;
                                }
                                int sessionIdLength = prefix[43] & 0xff;
                                if (sessionIdLength > bodyLength - 35) {
                                    break tls;
                                }
                                int cipherLengthOffset = 44 + sessionIdLength;
                                int lastShortOffset = bodyLength + 7;
                                if (cipherLengthOffset > lastShortOffset) {
                                    break tls;
                                }
                                int cipherSuiteBytes = PacketBytes.readUInt16(prefix, cipherLengthOffset);
                                int cipherStart = sessionIdLength + 46;
                                if (cipherSuiteBytes > helloEnd - cipherStart) {
                                    break tls;
                                }
                                int compressionOffset = cipherStart + cipherSuiteBytes;
                                if (compressionOffset >= helloEnd) {
                                    break tls;
                                }
                                int compressionLength = prefix[compressionOffset] & 0xff;
                                int compressionStart = compressionOffset + 1;
                                if (compressionLength > helloEnd - compressionStart) {
                                    break tls;
                                }
                                int extensionsLengthOffset = compressionStart + compressionLength;
                                if (extensionsLengthOffset > lastShortOffset) {
                                    break tls;
                                }
                                int extensionsLength = PacketBytes.readUInt16(prefix, extensionsLengthOffset);
                                int extensionOffset = extensionsLengthOffset + 2;
                                int remaining = helloEnd - extensionOffset;
                                if (fullRecord && extensionsLength > remaining) {
                                    break tls;
                                }
                                int extensionsEnd = Math.min(extensionsLength, remaining) + extensionOffset;
                                int extensionLength;
                                int extensionDataOffset;
                                for (; extensionOffset <= extensionsEnd - 4;
                                     extensionOffset = extensionDataOffset + extensionLength) {
                                    int extensionType = PacketBytes.readUInt16(prefix, extensionOffset);
                                    extensionLength = PacketBytes.readUInt16(prefix, extensionOffset + 2);
                                    extensionDataOffset = extensionOffset + 4;
                                    if (extensionLength > extensionsEnd - extensionDataOffset) {
                                        break;
                                    }
                                    if (extensionType == 0) {
                                        // server_name extension
                                        if (extensionLength >= 2) {
                                            int listLength = PacketBytes.readUInt16(prefix, extensionDataOffset);
                                            if (listLength <= extensionLength - 2) {
                                                int nameOffset = extensionOffset + 6;
                                                int listEnd = listLength + nameOffset;
                                                int nameLength;
                                                for (; nameOffset <= listEnd - 3; nameOffset += nameLength) {
                                                    int nameType = prefix[nameOffset] & 0xff;
                                                    nameLength = PacketBytes.readUInt16(prefix, nameOffset + 1);
                                                    nameOffset += 3;
                                                    if (nameLength > listEnd - nameOffset) {
                                                        break;
                                                    }
                                                    if (nameType == 0) {
                                                        String host = SniffUtils.decodeHostName(prefix, nameOffset,
                                                                nameLength);
                                                        if (host != null) {
                                                            if (!host.trim().isEmpty()) {
                                                                sniff = new SniffResult(host, 1);
                                                                break;
                                                            }
                                                            Preconditions2.illegalArgument(
                                                                    "hostname must not be null or blank");
                                                            return;
                                                        }
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    int decision = sniff.status;
                    if (decision == 1) {
                        String hostName = sniff.host;
                        session.hostName = hostName;
                        session.hostSniffed = true;
                        session.sniffBuffer = null;
                        session.sniffLength = 0;
                        int remoteIp = session.key.remoteAddress;
                        if (hostName != null && !IpAddresses.isPrivate(remoteIp)) {
                            String ipText = IpAddresses.format(remoteIp);
                            HostNameRegistry registry = stack.hostNames;
                            String normalizedIp = DnsCache.normalizeIp(ipText);
                            String normalizedHost = DnsCache.normalizeHost(hostName);
                            if (normalizedIp != null && normalizedHost != null) {
                                boolean requestLookup = false;
                                boolean changed = false;
                                synchronized (registry.lock) {
                                    HostEntry entry = (HostEntry) registry.entries.get(normalizedIp);
                                    if (entry == null) {
                                        registry.pendingSni.put(normalizedIp, normalizedHost);
                                    } else if (HostNameRegistry.applySni(entry, normalizedHost)) {
                                        HostLabel label = entry.label;
                                        requestLookup = label != null && label.kind == 3 &&
                                                DnsCache.normalizeIp(label.text) == null &&
                                                registry.lookupsRequested.add(normalizedIp);
                                        registry.markChanged();
                                        changed = true;
                                    }
                                }
                                if (changed) {
                                    registry.notifier.post(registry.changeTask);
                                }
                                if (requestLookup) {
                                    HostLookupHook hook = registry.lookupHook;
                                    if (hook != null) {
                                        try {
                                            HostLookupClient client = (HostLookupClient) hook.client;
                                            HostNameRegistry owner = (HostNameRegistry) hook.registry;
                                            client.lookup(normalizedIp, normalizedHost,
                                                    new HostLookupCallback(owner, normalizedIp));
                                        } catch (RuntimeException ignored) {
                                        }
                                    }
                                }
                            }
                            DnsCache dnsCache = stack.dnsCache;
                            DnsEntry dnsEntry = dnsCache.lookup(ipText, System.currentTimeMillis());
                            if (dnsEntry != null && !dnsEntry.hostNames.isEmpty()) {
                                HostNameRegistry aliasRegistry = stack.hostNames;
                                Collection aliases = dnsEntry.hostNames;
                                String aliasIp = DnsCache.normalizeIp(ipText);
                                if (aliasIp != null && aliases != null && !aliases.isEmpty()) {
                                    boolean changed = false;
                                    synchronized (aliasRegistry.lock) {
                                        HostEntry entry = (HostEntry) aliasRegistry.entries.get(aliasIp);
                                        if (entry == null) {
                                            LinkedHashSet pending = (LinkedHashSet) aliasRegistry.pendingAliases
                                                    .get(aliasIp);
                                            for (String alias : (Collection<String>) aliases) {
                                                String normalizedAlias = DnsCache.normalizeHost(alias);
                                                if (normalizedAlias != null) {
                                                    if (pending == null) {
                                                        pending = new LinkedHashSet();
                                                        aliasRegistry.pendingAliases.put(aliasIp, pending);
                                                    }
                                                    if (pending.size() < 16) {
                                                        pending.add(normalizedAlias);
                                                    }
                                                }
                                            }
                                        } else if (HostNameRegistry.applyAliases(entry, (Set) aliases)) {
                                            aliasRegistry.markChanged();
                                            changed = true;
                                        }
                                    }
                                    if (changed) {
                                        aliasRegistry.notifier.post(aliasRegistry.changeTask);
                                    }
                                }
                            }
                        }
                    } else if (decision != 2 || session.sniffLength >= 2048) {
                        session.hostSniffed = true;
                        session.sniffBuffer = null;
                        session.sniffLength = 0;
                    }
                }
                FlowKey connection = session.key;
                stack.recordTraffic(connection.remoteAddress, 1, ipPacket.length, TransportProtocol.TCP, false,
                        connection.remotePort, session.hostName, now);
                byte[] payload = new byte[acceptedLength];
                System.arraycopy(packet, payloadStart, payload, 0, acceptedLength);
                session.pendingWrites.addLast(ByteBuffer.wrap(payload));
                session.pendingBytes += acceptedLength;
                if (flushWriteQueue(session, false, now)) {
                    if (fitsWindow && (tcpPacket.flags & 1) != 0 &&
                            (sequence + payloadLength & 0xffffffffL) == session.receiveNext) {
                        handleFin(session, now);
                    } else {
                        sendAck(session, now);
                    }
                }
            } else if (hasFin) {
                int sessionState = session.state;
                if (sessionState != 4 && sessionState != 7 && sessionState != 8) {
                    long sequence = tcpPacket.sequence;
                    long receiveNext = session.receiveNext;
                    FlowKey connection = session.key;
                    stack.recordTraffic(connection.remoteAddress, 1, ipPacket.length, TransportProtocol.TCP, false,
                            connection.remotePort, session.hostName, now);
                    if (sequence == receiveNext) {
                        handleFin(session, now);
                    } else {
                        sendAck(session, now);
                    }
                } else {
                    FlowKey connection = session.key;
                    stack.recordTraffic(connection.remoteAddress, 1, ipPacket.length, TransportProtocol.TCP, false,
                            connection.remotePort, session.hostName, now);
                    sendAck(session, now);
                    if (session.state == 8 && session.pendingWrites.isEmpty()) {
                        closeSession(session);
                    }
                }
            } else {
                FlowKey connection = session.key;
                stack.recordTraffic(connection.remoteAddress, 1, ipPacket.length, TransportProtocol.TCP, false,
                        connection.remotePort, session.hostName, now);
                if (session.state == 8) {
                    if (session.pendingWrites.isEmpty()) {
                        closeSession(session);
                    }
                    return;
                }
                if ((int) (tcpPacket.sequence - session.receiveNext) == -1) {
                    sendAck(session, now);
                }
            }
        }
        if (session.state != 8 && ((LinkedHashMap) this.sessions).get(session.key) == session) {
            updateReadInterest(session);
        }
    }

    public final void readFromSocket(TcpSession session, long now) {
        FlowKey connection = session.key;
        LinkedHashMap sessions = (LinkedHashMap) this.sessions;
        ByteBuffer readBuffer = (ByteBuffer) this.buffer;
        PacketEngine stack = (PacketEngine) this.delegate;
        AtomicBoolean shutdown = stack.stopped;
        if (shutdown.get() || sessions.get(connection) != session) {
            return;
        }
        int state = session.state;
        if (state != 3 && state != 4) {
            removeInterest(session.selectionKey, SelectionKey.OP_READ);
            return;
        }
        if (session.inputClosed) {
            removeInterest(session.selectionKey, SelectionKey.OP_READ);
            return;
        }
        try {
            int iteration = 0;
            while (true) {
                if (iteration >= 16 || shutdown.get()) {
                    return;
                }
                long pendingBytes = session.sendNext - session.sendUnacknowledged & 0xffffffffL;
                long sendableBytes = session.peerWindow - pendingBytes;
                if (sendableBytes <= 0L) {
                    removeInterest(session.selectionKey, SelectionKey.OP_READ);
                    return;
                }
                int maxRead = (int) Math.min(session.maxSegmentSize, sendableBytes);
                if (maxRead <= 0) {
                    removeInterest(session.selectionKey, SelectionKey.OP_READ);
                    return;
                }
                readBuffer.clear();
                readBuffer.limit(maxRead);
                int bytesRead = session.channel.read(readBuffer);
                if (bytesRead == 0) {
                    return;
                }
                session.lastActivity = now;
                if (bytesRead < 0) {
                    if (!shutdown.get()) {
                        sendFin(session, now);
                    }
                    return;
                }
                byte[] segment = TcpPacketBuilder.build(connection.remoteAddress, connection.clientAddress,
                        connection.remotePort, connection.clientPort, session.sendNext, session.receiveNext, 24,
                        session.receiveWindow(), readBuffer.array(), bytesRead);
                session.sendNext = session.sendNext + bytesRead & 0xffffffffL;
                stack.sendToTun(connection.remoteAddress, connection.remotePort, TransportProtocol.TCP,
                        session.hostName, segment, now);
                if (shutdown.get() || session.state == 8) {
                    return;
                }
                if (sessions.get(connection) != session) {
                    return;
                }
                iteration++;
            }
        } catch (IOException ignored) {
            long sequenceToReset = session.sendNext;
            long ackToReset = session.receiveNext;
            closeSession(session);
            if (!shutdown.get()) {
                sendReset(connection, sequenceToReset, ackToReset);
            }
        }
    }

    public final void receiveDatagrams(UdpSession datagram, long now) {
        LinkedHashMap sessions = (LinkedHashMap) this.sessions;
        ByteBuffer scratch = (ByteBuffer) this.buffer;
        PacketEngine stack = (PacketEngine) this.delegate;
        AtomicBoolean shutdown = stack.stopped;
        if (shutdown.get()) {
            return;
        }
        FlowKey key = datagram.key;
        if (sessions.get(key) != datagram) {
            return;
        }
        int message = 0;
        while (true) {
            try {
                if (message >= 16 || shutdown.get() || sessions.get(key) != datagram) {
                    return;
                }
                scratch.clear();
                if (datagram.channel.receive(scratch) == null) {
                    return;
                }
                scratch.flip();
                int length = scratch.remaining();
                datagram.lastActivity = now;
                if (length > 1472) {
                    stack.oversizedDatagrams.incrementAndGet();
                } else {
                    byte[] payload = scratch.array();
                    if (key.remotePort == 53 && length >= 12) {
                        List records = DnsQueryHandler.parseAnswers(payload, length);
                        for (int i = 0; i < records.size(); i++) {
                            DnsRecord record = (DnsRecord) records.get(i);
                            ((DnsCache) this.tracker).recordAnswer(record.name, record.address, record.ttl, now,
                                    record.type);
                            if (record.cnameTargets != null) {
                                ((ForwardingEngine) stack).accounting.recordNames(record.address, record.name,
                                        record.cnameTargets);
                            }
                        }
                    }
                    byte[] reply = UdpPacketBuilder.build(key.remoteAddress, key.clientAddress, key.remotePort,
                            key.clientPort, payload, length);
                    stack.sendToTun(key.remoteAddress, key.remotePort, TransportProtocol.UDP, null, reply, now);
                    if (shutdown.get()) {
                        return;
                    }
                    if (sessions.get(key) != datagram) {
                        return;
                    }
                }
            } catch (PortUnreachableException error) {
                closeDatagram(datagram);
                return;
            } catch (IOException error) {
                closeDatagram(datagram);
                return;
            }
            message++;
        }
    }
}
