// Stand-in for shadowsocks' traffic stats (not served): the stand-in service runs no tunnel, so it carries nothing.
package h4;

public final class d_2 {
}
