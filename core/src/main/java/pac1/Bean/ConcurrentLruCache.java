package pac1.Bean;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * A map that keeps at most maxEntries entries, dropping the least recently used one; safe for
 * use by several threads. Iterating over its key, value or entry views requires the caller to
 * synchronize on the cache.
 */
public class ConcurrentLruCache<K, V> extends LinkedHashMap<K, V>
{
  private static final long serialVersionUID = 1L;

  private final int maxEntries;

  public ConcurrentLruCache(int maxEntries)
  {
    super(16, 0.75f, true);
    this.maxEntries = maxEntries;
  }

  @Override
  protected boolean removeEldestEntry(Map.Entry<K, V> eldest)
  {
    return size() > maxEntries;
  }

  @Override
  public synchronized V get(Object key) { return super.get(key); }
  @Override
  public synchronized V put(K key, V value) { return super.put(key, value); }
  @Override
  public synchronized V remove(Object key) { return super.remove(key); }
  @Override
  public synchronized boolean containsKey(Object key) { return super.containsKey(key); }
  @Override
  public synchronized int size() { return super.size(); }
  @Override
  public synchronized void clear() { super.clear(); }
  @Override
  public synchronized V getOrDefault(Object key, V defaultValue) { return super.getOrDefault(key, defaultValue); }
  @Override
  public synchronized V putIfAbsent(K key, V value) { return super.putIfAbsent(key, value); }
  @Override
  public synchronized void forEach(BiConsumer<? super K, ? super V> action) { super.forEach(action); }
}
