/*
 * Maps one lock-summary row to a JPA entity keyed by serial number alone, holding the session id,
 * database, lock type, mode, status, login, count and timestamp. The id annotation sits on a
 * field, which gives field access, and the class declares no accessors, so only JPA or reflection
 * can fill or read these values.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name = "", schema = "public")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class MsSqlDBLocksModel implements Serializable
{
	@Id
	@javax.persistence.Column(name = "serialnum")
	private long serialNo;
	
	@javax.persistence.Column(name = "spid")
	private long spid;

	@javax.persistence.Column(name = "databasename")
	private String databasename;

	@javax.persistence.Column(name = "count")
	private int count;

	@javax.persistence.Column(name = "locktype")
	private String locktype;

	@javax.persistence.Column(name = "mode")
	private String mode;

	@javax.persistence.Column(name = "status")
	private String status;

	@javax.persistence.Column(name = "loginname")
	private String loginname;

	@javax.persistence.Column(name = "timestamp")
	private long timestamp;
	
	
}
