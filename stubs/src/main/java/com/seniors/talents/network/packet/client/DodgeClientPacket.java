package com.seniors.talents.network.packet.client;

/** Stand-in for Seniors Talents' DodgeClientPacket: tells a client its player dodged (no payload). */
public class DodgeClientPacket {
    public DodgeClientPacket() {
    }
}
