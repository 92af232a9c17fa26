ALTER TABLE services ADD COLUMN cash_on_delivery INTEGER DEFAULT 0;
ALTER TABLE services ADD COLUMN include_goods_value INTEGER DEFAULT 0;
ALTER TABLE tenant_config ADD COLUMN payment_complete_url TEXT;
ALTER TABLE tenant_config ADD COLUMN payment_cancel_url TEXT;
CREATE TABLE IF NOT EXISTS FilesDownloadLocation (id TEXT PRIMARY KEY NOT NULL, file_url TEXT, file_local_path TEXT);
CREATE VIEW IF NOT EXISTS LocationUpdates AS SELECT * FROM location_updates;
