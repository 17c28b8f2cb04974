package common;

// Key under which a field spec keeps its holder.
public interface ProtoField {
}
