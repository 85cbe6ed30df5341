// Stand-in for a compiled Pigeon reply (kind 28) that hands Dart's answer to its callback.
package vc;

public final class n_2 implements io.flutter.plugin.common.BasicMessageChannel.Reply<Object> {
    private final kotlin.jvm.functions.Function1<Object, kotlin.Unit> callback;
    private final int kind;

    public n_2(kotlin.jvm.functions.Function1<Object, kotlin.Unit> callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void reply(Object answer) {
        callback.invoke(answer);
    }
}
