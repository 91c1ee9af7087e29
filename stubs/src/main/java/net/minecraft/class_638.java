package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Stand-in for the game's ClientWorld: a list of entities. */
public class class_638 {

    private final List<class_1297> entities = new ArrayList<>();

    public void addEntity(class_1297 entity) { entities.add(entity); }

    /** The entities of the type inside the box that pass the predicate. */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        // Unmodifiable list here; the game's call returns one callers may change.
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.method_5829().intersects(box)).filter(predicate).toList();
    }
}
