// Stand-in for CC:Tweaked's IComputerAccess, not the real interface: only what this mod uses.
package dan200.computercraft.api.peripheral;

public interface IComputerAccess {
    void queueEvent(String event, Object... arguments);

    String getAttachmentName();
}
