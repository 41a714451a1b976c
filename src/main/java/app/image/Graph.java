/*
 * Stores a graph as a map from each node to its set of successors; nodeSet is a read-only live
 * view of the map's keys.
 */
package app.image;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Graph<N> {
    public Map<N, Set<N>> successorMap;
    public Set<N> nodeSet;

    public Graph() {
        this.successorMap = new HashMap<>();
        this.nodeSet = Collections.unmodifiableSet(successorMap.keySet());
    }
}
