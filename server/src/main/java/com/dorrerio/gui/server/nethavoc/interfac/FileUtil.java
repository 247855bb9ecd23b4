/*
 * Guards one fixed text file with a single static ReentrantReadWriteLock, so readers share it and
 * a writer holds it alone. readFile and writeFile each take their lock with a timed try, work on
 * the file, release the lock in a finally block and print progress to standard output.
 */
package com.dorrerio.gui.server.nethavoc.interfac;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class FileUtil {
	/**
	 * Built once in the static block and shared by all instances and threads; the readLock and
	 * writeLock fields only record the lock taken last.
	 */
	private static ReadWriteLock readWriteLock = null;
	private static Lock readLock = null;
	private static Lock writeLock = null;
	
	static {
		readWriteLock = new ReentrantReadWriteLock();
	}
	
	/**
	 * Waits up to 5 s and returns false on timeout or interrupt; callers then skip the file.
	 * The wait happens outside the class monitor, so other callers of these static methods are
	 * not held up during that time.
	 */
	static boolean writelocking() {
		boolean flag = false;
		try {
			Lock lock = readWriteLock.writeLock();
			try {
				flag = lock.tryLock(5000, TimeUnit.MILLISECONDS);
				if (flag) {
					synchronized (FileUtil.class) {
						// Set only after tryLock succeeds, so a timed-out call leaves the field as
						// it was and unLockingWrite has nothing to release.
						writeLock = lock;
					}
				}
				return flag;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	synchronized static void unLockingWrite() {
		// The null check turns a call made with no recorded write lock into a no-op.
		if (writeLock != null) {
			writeLock.unlock();
		}
		writeLock = null;
	}

	static boolean readlocking() {
		boolean flag = false;
		try {
			readLock = readWriteLock.readLock();
			try {
				// Any number of readers may hold the lock at once; this fails after 5 s only while
				// a writer holds it.
				flag = readLock.tryLock(5000, TimeUnit.MILLISECONDS);
				return flag;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	synchronized static void unLockingRead() {
		readWriteLock.readLock().unlock();
		readLock = null;
	}

	public void readFile(FileUtil fileUtil, String key) {
		BufferedReader bufferedReader = null;
		boolean flag = false;

		try {
			long startTime = System.currentTimeMillis();
			flag = readlocking();
			long endTime = System.currentTimeMillis();
			System.out.println("flag=" + flag + "  duration="
					+ (endTime - startTime));
			if (flag) {
				System.out.println(key + "  lock aquired");
				try {
					File fileName = new File("d://file.txt");
					bufferedReader = new BufferedReader(new FileReader(
							fileName));
					System.out.println(key + "  ready to read ");
					String line = null;
					for (;;) {
						line = bufferedReader.readLine();
						if (line == null)
							break;
						System.out.println(key + " reading the data .." + line);
						// Each line keeps the read lock 7 s longer, so even a one-line file makes
						// a writer that is waiting give up after its 5 s.
						Thread.sleep(7000);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					unLockingRead();
					System.out.println(key + "  lock released");
				}
			} else
				System.out.println("ERROR while reading.....");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (bufferedReader != null) {
					bufferedReader.close();
				}
				bufferedReader = null;
			} catch (Exception e) {
			}
		}
	}

	public void writeFile(FileUtil fileUtil, String key) {
		boolean flag = false;
		FileWriter fileWriter = null;
		try {
			flag = writelocking();
			if (flag) {
				try {
					System.out.println(key + "  lock aquired");
					// FileWriter without append empties the file first, and the entries written
					// below carry no line breaks, so a reader later sees them as one line.
					fileWriter = new FileWriter("d://file.txt");
					System.out.println(key + "  ready to write");
					for (int index = 0; index < 10; index++) {
						fileWriter.write(key + ":Val=" + index);
						// Ten steps of 2 s hold the write lock about 20 s, so any reader starting
						// in that time times out after 5 s.
						Thread.sleep(2000);
					}
					System.out.println(key + "  Writting is done ");
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					unLockingWrite();
					System.out.println(key + "  lock released");
				}

			} else {
				System.out.println(key + " Error while Writting");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fileWriter != null) {
					fileWriter.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
