package br.org.dortanix.dtv.xlet;

import java.awt.Container;

/** An Xlet's AWT container in the shared frame. */
final class XletContainer extends Container {
}
