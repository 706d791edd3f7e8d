// Stand-in for the VintageChroma colour picker (com.pavelsikun.vintagechroma), written for this app.
package com.pavelsikun.vintagechroma.colormode;

public enum ColorMode { RGB }
